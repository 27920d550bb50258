/*
 * Contract for a container that keeps items in order, each with an alignment tag.
 */
package unnamed;

public interface Layout extends Item
{
   /**
    * Tags are compared with equals in LayoutContainer, where only NEWLINE and ALIGN_STRETCH get
    * special handling.
    */
   Integer ALIGN_FLOW = new Integer(1);
   Integer ALIGN_STRETCH = new Integer(4);
   Integer NEWLINE = new Integer(5);
   Integer ALIGN_DEFAULT = new Integer(6);

   void addItem(Item item);

   void addItem(Item item, Integer alignment);

   void insertItem(Item item, Integer alignment, int index);

   void clear();

   Item getItem(int index);

   int indexOf(Item item);

   int size();
}
