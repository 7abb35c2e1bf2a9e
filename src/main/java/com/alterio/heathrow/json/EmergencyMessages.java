package com.alterio.heathrow.json;

import java.util.ArrayList;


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
