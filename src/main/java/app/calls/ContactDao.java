package app.calls;

/**
 * Access to the contacts table (Room DAO).
 */
public interface ContactDao {
    Contact findByContactId(long contactId);

    /** The stored contact whose phone is number, or null. */
    Contact getContactsByPhoneNumber(String number);
}
