package jc.lib.collection;

/**Converts the items of one collection into a new collection, using a conversion
 * that the subclass implements.
 *
 */
public abstract class JcItemConverter<T,U> {

    /**
     * Called once per source item, in iteration order.
     */
    public abstract U convert(T pItem);

    /**
     * Returns a new list in the source's iteration order. The source is not modified.
     */
    public JcLinkedList<U> convertAll(final AJcCollection<T> pOld) {
        final JcLinkedList<U> ret = new JcLinkedList<U>();
        for (final T t : pOld) {
            ret.add(this.convert(t));
        }
        return ret;
    }

    /**
     * A null array throws NullPointerException from the for-each loop.
     */
    public JcLinkedList<U> convertAll(final T[] pOld) {
        final JcLinkedList<U> ret = new JcLinkedList<U>();
        for (final T t : pOld) {
            ret.add(this.convert(t));
        }
        return ret;
    }

}
