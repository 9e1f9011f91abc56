package app.calls;

import io.realm.RealmObject;

/**
 * One contact of the Contacts tab as Realm keeps it: its first number, display text and, as tag,
 * the contact id.
 */
public class LabeledNumber extends RealmObject {
  public String number;
  public String text;
  public String tag;

  public void setTag(String value) {
    this.tag = value;
  }

  public void setText(String value) {
    this.text = value;
  }

  public String getNumber() {
    return this.number;
  }

  public String getTag() {
    return this.tag;
  }

  public String getText() {
    return this.text;
  }

  public void setNumber(String value) {
    this.number = value;
  }
}
