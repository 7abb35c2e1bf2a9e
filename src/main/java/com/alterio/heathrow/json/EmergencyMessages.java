package com.alterio.heathrow.json;

import java.util.ArrayList;

import kotlin.Metadata;

@Metadata(
        d1 = {"\0\u0014\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\u0018\u00002\u0012\u0012\u0004\u0012\u00020\u00020\u0001j\b\u0012\u0004\u0012\u00020\u0002`\u0003B\u0005\u00a2\u0006\u0002\u0010\u0004\u00a8\u0006\u0005"},
        d2 = {"Lcom/alterio/heathrow/json/EmergencyMessages;", "Ljava/util/ArrayList;", "Lcom/alterio/heathrow/json/EmergencyMessage;", "Lkotlin/collections/ArrayList;", "()V", "app_prodRelease"},
        k = 1, mv = {1, 9, 0}, xi = 48)
public final class EmergencyMessages extends ArrayList<EmergencyMessage> {
    public boolean contains(EmergencyMessage emergencyMessage) {
        return super.contains((Object) emergencyMessage);
    }

    public int indexOf(EmergencyMessage emergencyMessage) {
        return super.indexOf((Object) emergencyMessage);
    }

    public int lastIndexOf(EmergencyMessage emergencyMessage) {
        return super.lastIndexOf((Object) emergencyMessage);
    }

    public final EmergencyMessage remove(int i) {
        return removeAt(i);
    }

    @Override
    public final int size() {
        return getSize();
    }

    @Override
    public final boolean contains(Object obj) {
        if (obj instanceof EmergencyMessage) {
            return contains((EmergencyMessage) obj);
        }
        return false;
    }

    @Override
    public final int indexOf(Object obj) {
        if (obj instanceof EmergencyMessage) {
            return indexOf((EmergencyMessage) obj);
        }
        return -1;
    }

    @Override
    public final int lastIndexOf(Object obj) {
        if (obj instanceof EmergencyMessage) {
            return lastIndexOf((EmergencyMessage) obj);
        }
        return -1;
    }

    public boolean remove(EmergencyMessage emergencyMessage) {
        return super.remove((Object) emergencyMessage);
    }

    @Override
    public final boolean remove(Object obj) {
        if (obj instanceof EmergencyMessage) {
            return remove((EmergencyMessage) obj);
        }
        return false;
    }

    public int getSize() {
        return super.size();
    }

    public EmergencyMessage removeAt(int i) {
        return super.remove(i);
    }
}
