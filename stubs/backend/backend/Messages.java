// The backend stand-in's notices, feedback and uploaded files.
package backend;

class Messages {

    static void register(final Backend b) {
    }
}
