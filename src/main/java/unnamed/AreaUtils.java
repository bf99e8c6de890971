package unnamed;

import android.content.Context;

import com.gardarel.mobilelib.model.Area;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.ex.DbException;

/**
 * Static helpers for querying a list of {@code Area} rows (province / city / district data),
 * for initializing the cached area data and for writing a string into a private file.
 */
public class AreaUtils {

    /**
     * Extracts top-level province names (pId == "000000") into a String[].
     *
     * <ul>
     * <li>Guarded by {@link EmptyUtils#isNotEmpty(java.util.List)}.</li>
     * <li>The array has the length of the whole list; names are stored at the province's
     * original index.</li>
     * <li>Returns an empty array if the list is null or empty.</li>
     * </ul>
     *
     * @param childAreaList Domain list holding all area rows
     * @return Array of province names (contains nulls at non-province indices)
     */
    public static String[] getProvinceNames(List<Area> childAreaList){
        //  Empty array returned if the guard clause fails
        String names[] = new String[0];

        // Null or empty input gives a zero-length array, never null. Otherwise the array has one
        // slot per row and non-province slots stay null. For example, three rows where only row 1
        // is a province give {null, name1, null}, so callers must skip nulls.
        if (EmptyUtils.isNotEmpty(childAreaList)){
            //  Allocate full-length array
            names = new String[childAreaList.size()];

            //  Iterate through all rows, picking only those whose parent ID says "province level".
            int limit = childAreaList.size();

            for (int i = 0; i < limit; i++) {
                // getpId() is called without a check, so every row needs a non-null pId.
                Area area = childAreaList.get(i);

                //  Province rows have pId "000000".
                if (area.getpId().equals("000000")){
                    //  Direct index assignment (retains original positional ordering)
                    names[i] = area.getName();
                }
            }//  End for loop

        }//  End if

        //  Return constructed array (or empty array if no data)
        return names;
    }//  End getProvinceNames

    /**
     * Collects the province rows (pId == "000000") into a new list.
     *
     * @param childAreaList Full list containing multiple levels.
     * @return List containing only province rows (empty list if none / guard fails).
     */
    public static List<Area> getProvinces(List<Area> childAreaList){

        // A fresh list is returned every time, but it holds the same Area objects as the input.
        List<Area> reList = new ArrayList<Area>();

        if (EmptyUtils.isNotEmpty(childAreaList)){
            //  Iterate over all areas collecting only provincial-level ones
            for (int i=0, size=childAreaList.size(); i<size; i++) {
                Area area = childAreaList.get(i);

                /*  Detect province rows (parent id "000000"). */
                if (area.getpId().equals("000000")){
                    reList.add(area);
                }
            }//  End for i loop
        }//  Guard clause end

        return reList;
    }//  End getProvinces

    /**
     * Returns an array of the names of rows whose parent id ({@code pId}) equals {@code valueId}. The
     * returned array has the length of {@code childAreaList} and keeps each name at its original
     * index (nulls where no match).
     *
     * @param childAreaList Source area dataset (flat list).
     * @param valueId       Parent id to match.
     * @return Sparse array of names (length == childAreaList.size()), empty if list empty.
     */
    public static String[] getNamesById(List<Area> childAreaList, String valueId){

        String names[] = new String[0];

        // Same sparse layout as getProvinceNames. Every row whose pId equals valueId fills its own
        // index. A null valueId matches nothing, and rows need a non-null pId.
        if (EmptyUtils.isNotEmpty(childAreaList)){
            //  sparse array sized to entire list (ensures positional fidelity)
            names = new String[childAreaList.size()];

            for (int i=0, size=childAreaList.size(); i < size; i++) {
                Area area = childAreaList.get(i);

                //  Compare the row's parent id
                if (area.getpId().equals(valueId)){
                    names[i] = area.getName();
                }
            }//  End for i loop
        }//  Guard clause end

        return names;
    }//  End getNamesById

    /**
     * Filters an area list down to the rows whose own {@code id} equals {@code valueId}.
     *
     * @param childAreaList Source list.
     * @param valueId       Id to match.
     * @return List of matching rows.
     */
    public static List<Area> filterById(List<Area> childAreaList, String valueId){

        // Null or empty input gives an empty list, never null. All rows sharing the id are kept in
        // input order.
        List<Area> reList = new ArrayList<Area>();

        if (EmptyUtils.isNotEmpty(childAreaList)){
            for (int i=0, size=childAreaList.size(); i < size; i++) {
                Area area = childAreaList.get(i);

                //  Compare the row's own id
                if (area.getId().equals(valueId)){
                    reList.add(area);
                }
            }//  End for i loop
        }//  Guard clause end

        return reList;
    }//  End filterById

    /**
     * Builds a map:
     * <pre>
     * map[ provinceName ] -> getNamesById(childAreaNames, provinceId), the names of its children
     * </pre>
     * Returns an empty map if the first list is null/empty.
     *
     * @param childAreaProvinces Rows that drive key iteration.
     * @param childAreaNames     Rows whose names are looked up per key row.
     * @return Map where key = row name, value = name array aligned to childAreaNames.
     */
    public static Map<String, String[]> buildChildMap(
            List<Area> childAreaProvinces, List<Area> childAreaNames) {

        Map<String,String[]> map = new HashMap<String,String[]>();

        // Keys are display names, so two rows with the same name collapse into one entry and the
        // later row wins. Each value has childAreaNames.size() slots, or none when that list is
        // empty.
        if (EmptyUtils.isNotEmpty(childAreaProvinces)){
            for (int i=0, size=childAreaProvinces.size(); i<size; i++) {
                //  Key: province display name
                String name = childAreaProvinces.get(i).getName();

                //  Value: names of the rows under the province's id
                String[] value = getNamesById(childAreaNames, childAreaProvinces.get(i).getId());
                map.put(name, value);
            }//  End for i loop
        }//  Guard clause end

        return map;
    }//  End buildChildMap

    /**
     * Lazy init routine: if no area object is cached yet, constructs a new {@link Area}, calls
     * its initializer and stores it in the cache under "area".
     *
     * @param context Application or activity context.
     */
    public static void initAreaData(Context context) {

        //  Pull previously cached area object (if any)
        Area areas = (Area) CacheManager.getInstance(context).getAsObject("area");

        //  If not yet loaded, build fresh and persist
        if (!EmptyUtils.isNotEmpty(areas)) {

            // A DbException is swallowed and the object is still cached. Later calls then find an
            // entry and do not build it again.
            Area area = new Area();

            try {
                area.initProvinceDatas(context);
            } catch (DbException e) {
                //  Log and continue; the area object is cached regardless
                e.printStackTrace();
            }

            //  Store in cache
            CacheManager.getInstance(context).put("area", area);
        }//  End if cache miss
    }//  End initAreaData

    /**
     * Writes a string to a private internal file (context.openFileOutput, MODE_PRIVATE),
     * overwriting existing content.
     *
     * @param fileName Target internal filename (not path)
     * @param content  Text to persist (platform default charset via String.getBytes()).
     * @param context  Context for file system access.
     * @throws Exception On I/O errors
     */
    public static void writeToFile(String fileName, String content, Context context) throws Exception {
        //  Open (or create) internal private file for writing
        FileOutputStream fis = context.openFileOutput(fileName, Context.MODE_PRIVATE);

        //  Overwrite (no append) - write content bytes then close
        try {
            fis.write(content.getBytes());
        } finally {
            // Any write failure propagates to the caller.
            fis.close();
        }
    }//  End writeToFile
}//  End AreaUtils
