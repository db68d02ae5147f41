package jc.lib.collection.queue;

import java.util.Queue;

import jc.lib.collection.IJcCollection;

/**A JcCollection that is also a {@link Queue}.
 *
 * @param T this is the type-generic
 */
public interface IJcQueue<T> extends IJcCollection<T>, Queue<T> {
}
