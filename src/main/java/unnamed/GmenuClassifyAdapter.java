/*
 * List adapter that shows one row per menu category, each row holding a banner of grid pages with
 * up to eight menus per page. getItem filters the full menu list into the category by comparing
 * code prefixes and appends a custom entry. getView splits that list into pages and hands them to
 * the banner through LoopPageCreator or SinglePageCreator, whose GmenuPageFactory pages bind a
 * four-column grid. A row's move-up button calls moveClassifyUp, which swaps neighbours, saves the
 * id order per user and refreshes the list.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardarel.basiclib.R;
import com.gardarel.basiclib.model.Gmenu;
import com.gardarel.basiclib.model.GmenuClassify;
import com.gardarel.mobilelib.view.MyGridView;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.Holder;

import java.util.ArrayList;
import java.util.List;

public class GmenuClassifyAdapter extends BaseAdapter {
    /**
     * The constructor replaces both initial lists with its arguments, so the adapter shares the
     * caller's lists and reorders classifies in place.
     */
    private List<GmenuClassify> classifies = new ArrayList<GmenuClassify>();
    private List<Gmenu> menus = new ArrayList<Gmenu>();
    private Activity activity;

    public GmenuClassifyAdapter(Activity activity, List<GmenuClassify> classifies, List<Gmenu> menus) {
        this.activity = activity;
        this.classifies = classifies;
        this.menus = menus;
    }

    @Override
    public int getCount() {
        return classifies.size();
    }

    @Override
    public Object getItem(int position) {
        // Rebuilds the category's menu list on every call and stores it on the classify, so each
        // bind starts from a full list.
        List<Gmenu> menus2 = new ArrayList<>();
        GmenuClassify classify = classifies.get(position);

        List<String> appMenuCodeList = classify.getAppMenuCodeList();
        for (Gmenu menu : menus) {
            for (String appMenuCode : appMenuCodeList) {
                // Only the text before the first '-' is compared; e.g. 'abc-2' matches a menu
                // coded 'abc-9'. The inner break adds a menu at most once even when several codes
                // match.
                String appCode = appMenuCode.split("-")[0];
                String code = menu.getMenuCode().split("-")[0];
                if (appCode.equals(code)) {
                    menus2.add(menu);
                    break;
                }
            }
        }
        // Every category ends with the 'fcloud-1-custom' entry. GmenuGridAdapter draws it with the
        // add icon, and GmenuItemClickListener opens GmenuCustomActivity for it.
        Gmenu menu = new Gmenu();
        menu.setMenuCode("fcloud-1-custom");
        menu.setMenuName(activity.getString(R.string.menu_comton));
        menus2.add(menu);
        classify.setGmenus(menus2);
        return classify;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(activity).inflate(
                    com.gardarel.prod.fcloud.R.layout.home_gmenu_item, null);
            holder.categoryName = (TextView) convertView.findViewById(com.gardarel.prod.fcloud.R.id.categaory_name);
            holder.moveUpButton = (TextView) convertView.findViewById(com.gardarel.prod.fcloud.R.id.move_up);
            holder.banner = (ConvenientBanner) convertView.findViewById(com.gardarel.prod.fcloud.R.id.convenientBanner);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // getItem is called on each bind rather than cached, so menu filtering reruns every time a
        // row is drawn.
        GmenuClassify classify = (GmenuClassify) getItem(position);
        holder.categoryName.setText(classify.getName());

        List<Gmenu> gmenuList = classify.getGmenus();
        // The banner is one 90dp row tall for up to four menus and two rows tall otherwise,
        // matching the four-column grid; e.g. 6 menus get 180dp.
        int with = ScreenUtils.dp2px(activity, 90.0F);
        LinearLayout.LayoutParams params2;
        if (gmenuList.size() <= 4) {
            params2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, with);
        } else {
            params2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, with * 2);
        }

        holder.banner.setLayoutParams(params2);
        holder.banner.setCanLoop(false);
        List<List<Gmenu>> menuList = new ArrayList<List<Gmenu>>();
        if (gmenuList != null && gmenuList.size() > 0) {
            int count;
            // Ceiling division into pages of eight: 8 menus give 1 page, 9 give 2, 17 give 3.
            if (gmenuList.size() % 8 != 0) {
                count = gmenuList.size() / 8 + 1;
            } else {
                count = gmenuList.size() / 8;
            }
            for (int i = 0; i < count; i++) {
                List<Gmenu> menuList2 = new ArrayList<>();
                // Items are taken from the head and removed, so gmenuList is empty after paging;
                // getItem rebuilds it on the next bind.
                for (int j = 0; j < 8 && gmenuList.size() > 0; j++) {
                    Gmenu gmenu = gmenuList.get(0);
                    menuList2.add(gmenu);
                    gmenuList.remove(0);
                }
                menuList.add(menuList2);
            }
            //多页显示
            if (menuList.size() > 1) {
                holder.banner.setManualPageable(true);
                holder.banner.setPages(new LoopPageCreator(this, classify),
                        menuList)//设置需要切换的View
                        .setPageIndicator(new int[]{com.gardarel.prod.fcloud.R.mipmap.ic_page_indicator,
                                com.gardarel.prod.fcloud.R.mipmap.ic_page_indicator_focused});//设置指示器
            } else {//单页显示
                holder.banner.setManualPageable(false);
                holder.banner.setPages(new SinglePageCreator(this, classify),
                        menuList)//设置需要切换的View
                        .setPageIndicator(new int[]{com.gardarel.prod.fcloud.R.mipmap.ic_page_indicator_null,
                                com.gardarel.prod.fcloud.R.mipmap.ic_page_indicator_null});//设置指示器
            }
        }
        // The first row cannot move up, so its button is hidden.
        if (position == 0) {
            holder.moveUpButton.setVisibility(View.GONE);
        } else {
            holder.moveUpButton.setVisibility(View.VISIBLE);
        }
        // A new listener bound to this row's position is attached on every bind, replacing the one
        // a recycled view carried.
        holder.moveUpButton.setOnClickListener(new MoveUpClickListener(this, position));

        return convertView;
    }

    static class ViewHolder {
        public TextView categoryName;
        public TextView moveUpButton;
        public ConvenientBanner banner;//一个banner放一页显示菜单项
    }

    /**
     * One banner page: createView builds the grid and its adapter, then UpdateUI fills them with
     * that page's menus. The classify goes to the click listener, which adds it to the customize
     * screen's intent.
     */
    class GmenuPageFactory implements Holder<List<Gmenu>> {
        private MyGridView gridView;
        private BaseListAdapter<Gmenu> gridAdapter;
        private GmenuClassify classify;

        public GmenuPageFactory(GmenuClassify classify) {
            this.classify = classify;
        }

        @Override
        public View createView(Context context) {


            gridView = new MyGridView(context);
            gridView.setNumColumns(4);
            // The grid adapter is created here but attached to the grid only in UpdateUI, so
            // createView must run before UpdateUI.
            gridAdapter = new GmenuGridAdapter(this, activity, com.gardarel.prod.fcloud.R.layout.fcloud_gmenu_grid_item);

            return gridView;
        }

        @Override
        public void UpdateUI(Context context, int position, List<Gmenu> message) {
            // The adapter and a click listener bound to it are set again on every update, each
            // listener tied to this page's adapter and classify.
            gridAdapter.replaceAll(message);
            gridView.setAdapter(gridAdapter);
            GmenuItemClickListener itemClickListener = new GmenuItemClickListener(activity, gridAdapter, classify);
            gridView.setOnItemClickListener(itemClickListener);
            gridAdapter.notifyDataSetChanged();
        }
    }

    //上移
    final void moveClassifyUp(final int position1) {
        // position1 must be a valid index; position 0 leaves the list and the saved order
        // unchanged.
        GmenuClassify temp = classifies.get(position1);
        int position2 = position1 - 1;
        if (position2 >= 0) {
            GmenuClassify temp2 = classifies.get(position2);
            // Swaps neighbours with remove/add pairs; e.g. [A,B,C] with position1 = 2 becomes
            // [A,C,B]. Removing at position2 first keeps position1 valid after the first add.
            classifies.remove(position2);
            classifies.add(position2, temp);
            classifies.remove(position1);
            classifies.add(position1, temp2);
            //保存顺序
            List<String> classIdList = new ArrayList<>();
            for (int i = 0; i < classifies.size(); i++) {
                classIdList.add(classifies.get(i).getId());
            }
            // Saves one id per category, in display order, under the user id plus 'APP_ORDER',
            // then redraws the list.
            PrefsHelper.getInstance(activity).putList(UserSession.getUserId(activity) + "APP_ORDER", classIdList);
            notifyDataSetChanged();
        }
    }
}
