/*
 * Common contract for preference inputs: set applies string values and getValue reads the current
 * state back.
 */
package it.com.tormevex.gadgets.pages.fields;

public interface UserPrefField
{
    UserPrefField set(String... values);

    String getValue();
}
