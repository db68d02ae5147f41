/*
 * A Collection that is also securable and observable, with listener-copying and data-only clones.
 */
package jc.lib.collection;

import java.util.Collection;

public interface IJcCollection<T> extends IJcSecurableContainer<T>, Collection<T>, IJcObservable<T> {
    public IJcCollection<T> cloneFull();

    public IJcCollection<T> cloneData();
}
