/*
 * Holds a list of items, each with a name and a list of string tags, reachable only through
 * getters; every field starts null.
 */
package unnamed;

import java.util.List;

class ItemListHolder {

    private List<Item> items;

    public List<Item> getItems() {
        return items;
    }

    public static class Item {

        private String name;
        private List<String> tags;

        public List<String> getTags() {
            return tags;
        }

        public String getName() {
            return name;
        }
    }

}
