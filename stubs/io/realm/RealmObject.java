// Stand-in for Realm (in-memory store): base of the stored classes. A proxy (Word) is removed
// through its row; a class without a proxy (Language) is removed from the store's list of it.
package io.realm;

import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.SharedRealm;

public abstract class RealmObject implements RealmModel {
    /**
     * The store holding this object, set on the stored copy of a class without a proxy.
     */
    SharedRealm sharedRealm;

    public final void deleteFromRealm() {
        if (this instanceof RealmObjectProxy) {
            Row row = ((RealmObjectProxy) this).realmGet$proxyState().getRow$realm();
            row.getTable().removeRow(row.getIndex());
        } else if (sharedRealm != null) {
            sharedRealm.checkIfInTransaction();
            sharedRealm.getObjects(getClass()).remove(this);
        } else {
            throw new IllegalArgumentException("Object not managed by Realm, so it cannot be removed.");
        }
    }

    public static boolean isValid(RealmModel object) {
        return !(object instanceof RealmObjectProxy) || ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().isAttached();
    }
}
