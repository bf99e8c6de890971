// The backend stand-in's contacts and organisation: departments, employees, roles, phone contacts.
package backend;

class Contacts {

    static void register(final Backend b) {
    }
}
