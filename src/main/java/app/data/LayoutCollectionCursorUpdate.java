/*
 * Supplies the SQL that sets the cursor column of the layout_collection row with a given id.
 */
package app.data;

import f5.s_2;
import f5.z_2;

public final class LayoutCollectionCursorUpdate extends z_2 {
   public LayoutCollectionCursorUpdate(s_2 database) {
      super(database);
   }

   @Override
   public final String b() {
      return "update layout_collection set cursor = ? where id = ?";
   }
}
