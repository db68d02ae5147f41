package jc.lib.collection;

import java.util.List;

/**This is basically just meant to make more robust Lists readable and extendable and securable
 *
 * @param T this is the type-generic
 */
public interface IJcList<T> extends IJcCollection<T>, List<T> {
}
