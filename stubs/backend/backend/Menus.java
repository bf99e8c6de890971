// The backend stand-in's the home menus, categories, quick menus and ad banners.
package backend;

class Menus {

    static void register(final Backend b) {
    }
}
