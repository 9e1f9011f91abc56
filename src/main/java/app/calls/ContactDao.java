package app.calls;

/**
 * Access to the contacts table (Room DAO).
 */
public interface ContactDao {
    Contact findByContactId(long contactId);
}
