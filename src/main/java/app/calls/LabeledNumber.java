package app.calls;

import re.f0_2;
import re.n0_2;

public class LabeledNumber extends f0_2 implements n0_2 {
  public String number;
  public String text;
  public String tag;

  /**
   * The branch runs only for a subclass that also implements te.k_2.
   */
  public LabeledNumber() {
    if (this instanceof te.k_2) {
      ((te.k_2) this).c();
    }
  }

  /**
   * Accessor pairs: a/e for tag, b/g for text, h/d for number.
   */
  @Override
  public void a(String value) {
    this.tag = value;
  }

  @Override
  public void b(String value) {
    this.text = value;
  }

  @Override
  public String d() {
    return this.number;
  }

  @Override
  public String e() {
    return this.tag;
  }

  @Override
  public String g() {
    return this.text;
  }

  @Override
  public void h(String value) {
    this.number = value;
  }
}
