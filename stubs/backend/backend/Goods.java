// The backend stand-in's jxc goods: products, categories, depots, delivery types.
package backend;

class Goods {

    static void register(final Backend b) {
    }
}
