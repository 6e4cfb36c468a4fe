/*
 * Collects set contributions in a list and returns snapshot copies of it. Null additions are
 * rejected, and reads copy the list under its lock.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public final class ContributionHolder {
    public final ArrayList contributions;

    public ContributionHolder(int i) {
        switch (i) {
            case 1:
                // Kind 1 presizes the list for 9 entries; any other kind uses the default
                // capacity.
                contributions = new ArrayList(9);
                return;
            default:
                this.contributions = new ArrayList();
                new HashMap();
                new HashMap();
        }
    }

    public void addContribution(Object set) {
        if(set != null) {
            synchronized(this.contributions) {
                this.contributions.add(set);
            }
            return;
        }
        // Null is never added; the call is routed to NullErrors.raise with the message instead.
        NullErrors.raise("Set contributions cannot be null");
    }

    public List getContributions() {
        // An empty holder returns the shared immutable empty list without taking the lock.
        if(this.contributions.isEmpty()) {
            return Collections.EMPTY_LIST;
        }
        synchronized(this.contributions) {
            // Callers get a copy, so later additions do not appear in a list that was already
            // returned.
            return new ArrayList(this.contributions);
        }
    }
}
