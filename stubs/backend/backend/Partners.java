// The backend stand-in's jxc partners: settlement accounts, customers, suppliers, distributors and their levels.
package backend;

class Partners {

    static void register(final Backend b) {
    }
}
