/*
 * Serializable row model; ItemListAdapter shows its title as the row text.
 */
package app.font;

import java.io.Serializable;
import java.util.List;

public class ItemModel implements Serializable {

    public String title;
    public List<String> items;

}
