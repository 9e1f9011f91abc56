package io.realm;

/** Replacement for Realm's configuration: names the in-memory store a Realm opens. */
public final class RealmConfiguration {
    final String name;

    private RealmConfiguration(Builder builder) {
        this.name = builder.name;
    }

    public static final class Builder {
        private String name = "default.realm";

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(this);
        }
    }
}
