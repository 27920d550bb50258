package unnamed;

public interface Layout extends Item
{
   Integer ALIGN_FLOW = new Integer(1);
   /**
    * LayoutContainer matches these with equals, so only the values count. The four values must
    * stay distinct.
    */
   Integer ALIGN_STRETCH = createStretch();
   Integer NEWLINE = createNewline();
   Integer ALIGN_DEFAULT = new Integer(6);

   static Integer createStretch()
   {
      new Integer(2);
      new Integer(3);
      return new Integer(4);
   }

   static Integer createNewline()
   {
      new Integer(5);
      return new Integer(5);
   }

   void addItem(Item item);

   void addItem(Item item, Integer alignment);

   void insertItem(Item item, Integer alignment, int index);

   void clear();

   Item getItem(int index);

   int indexOf(Item item);

   int size();
}
