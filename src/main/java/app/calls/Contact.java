/*
 * Serializable row of the contacts table, filled field by field by ContactDaoImpl.
 */
package app.calls;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public final class Contact implements Serializable {
    public int id;
    public String contactId;
    public String name;
    public String phone;
    public Map<String, Integer> phoneNumbers;

    public Contact() {}

    public Contact(String contactId, String name) {
        this.contactId = contactId;
        this.name = name;
        this.phone = null;
        // An empty map rather than null, so Converters.toJson yields JSON text instead of null.
        this.phoneNumbers = new HashMap();
    }
}
