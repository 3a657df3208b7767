/*
 * Appends the items that target does not already contain, compared by equals, so duplicates within
 * items are added only once.
 */
package bean;

import java.util.List;

public final class Merger {
    public static void merge(List target, List items) {
        for (Object item : items) if (!target.contains(item)) target.add(item);
    }
}
