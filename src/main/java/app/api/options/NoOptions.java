/*
 * Defines an options value with no fields of its own: a shared INSTANCE, an equals that accepts
 * any other NoOptions only if fixed checks pass, and a hashCode built only from constants.
 */
package app.api.options;

import c5.k_2;

import java.util.Arrays;

public final class NoOptions implements a5.a_2.c_2
{
  public static final NoOptions INSTANCE = new NoOptions();
  
  @Override
  public final boolean equals(Object paramObject)
  {
    if (paramObject == this) {
      return true;
    }
    if (!(paramObject instanceof NoOptions)) {
      return false;
    }
    // These checks read no fields, so whether another NoOptions counts as equal depends only on
    // what k_2.a(null, null) returns.
    return (k_2.a(null, null)) && (k_2.a(null, null)) && (k_2.a(null, null)) && (k_2.a(null, null)) && (k_2.a(null, null));
  }
  
  @Override
  public final int hashCode()
  {
    // The array holds only constants (four FALSE and five null), so Arrays.hashCode gives the same
    // value for every instance.
    Object[] arrayOfObject = new Object[9];
    Boolean localBoolean = Boolean.FALSE;
    arrayOfObject[0] = localBoolean;
    arrayOfObject[1] = localBoolean;
    arrayOfObject[2] = null;
    arrayOfObject[3] = localBoolean;
    arrayOfObject[4] = localBoolean;
    arrayOfObject[5] = null;
    arrayOfObject[6] = null;
    arrayOfObject[7] = null;
    arrayOfObject[8] = null;
    return Arrays.hashCode(arrayOfObject);
  }
}
