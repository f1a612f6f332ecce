package com.calverex.smart.uispecs.component.contact;

/** A row of an indexed contact-style list (countries, contacts): the text it is indexed by, its number, the names a search matches. */
public interface ContactItemInterface {
    String getItemForIndex();

    String getNumber();

    String[] getFilterName();
}
