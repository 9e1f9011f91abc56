package io.realm;

/** Replacement for Realm's base of stored classes: plain objects, kept by the in-memory Realm. */
public abstract class RealmObject {
}
