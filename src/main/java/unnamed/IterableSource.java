package unnamed;

import java.util.Iterator;

public interface IterableSource {
    Iterator iterator();
}
