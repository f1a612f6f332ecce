/*
 * Orders contact items by their index value. Items with a null index come before the rest, and two
 * null indexes compare as equal.
 */
package unnamed;

import com.calverex.smart.uispecs.component.contact.ContactItemInterface;

import java.io.Serializable;
import java.util.Comparator;

public class ContactItemComparator implements Comparator<ContactItemInterface>, Serializable {

    @Override
    public int compare(ContactItemInterface contactItemA, ContactItemInterface contactItemB) {
        int result;
        if (contactItemA.getItemForIndex() == null && contactItemB.getItemForIndex() != null) {
            result = -1;
        } else if (contactItemA.getItemForIndex() != null && contactItemB.getItemForIndex() == null) {
            result = 1;
        } else if (contactItemA.getItemForIndex() == null && contactItemB.getItemForIndex() == null) {
            result = 0;
        } else {
            // Both indexes are non-null here, so the natural compareTo order of the index values
            // decides.
            result = contactItemA.getItemForIndex().compareTo(contactItemB.getItemForIndex());
        }
        return result;
    }
}
