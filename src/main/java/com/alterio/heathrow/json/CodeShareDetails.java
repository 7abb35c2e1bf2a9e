package com.alterio.heathrow.json;

import java.util.ArrayList;

import kotlin.Metadata;

@Metadata(
        d1 = {"\0\u0014\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\u0018\u00002\u0012\u0012\u0004\u0012\u00020\u00020\u0001j\b\u0012\u0004\u0012\u00020\u0002`\u0003B\u0005\u00a2\u0006\u0002\u0010\u0004\u00a8\u0006\u0005"},
        d2 = {"Lcom/alterio/heathrow/json/CodeShareDetails;", "Ljava/util/ArrayList;", "Lcom/alterio/heathrow/json/CodeShareDetail;", "Lkotlin/collections/ArrayList;", "()V", "app_prodRelease"},
        k = 1, mv = {1, 9, 0}, xi = 48)
public final class CodeShareDetails extends ArrayList<CodeShareDetail> {
    public boolean contains(CodeShareDetail codeShareDetail) {
        return super.contains(codeShareDetail);
    }

    public int indexOf(CodeShareDetail codeShareDetail) {
        return super.indexOf(codeShareDetail);
    }

    public int lastIndexOf(CodeShareDetail codeShareDetail) {
        return super.lastIndexOf(codeShareDetail);
    }

    public final CodeShareDetail remove(int index) {
        return removeAt(index);
    }

    @Override
    public final int size() {
        return getSize();
    }

    @Override
    public final boolean contains(Object element) {
        if (element instanceof CodeShareDetail) {
            return contains((CodeShareDetail) element);
        }
        return false;
    }

    @Override
    public final int indexOf(Object element) {
        if (element instanceof CodeShareDetail) {
            return indexOf((CodeShareDetail) element);
        }
        return -1;
    }

    @Override
    public final int lastIndexOf(Object element) {
        if (element instanceof CodeShareDetail) {
            return lastIndexOf((CodeShareDetail) element);
        }
        return -1;
    }

    public boolean remove(CodeShareDetail codeShareDetail) {
        return super.remove(codeShareDetail);
    }

    @Override
    public final boolean remove(Object element) {
        if (element instanceof CodeShareDetail) {
            return remove((CodeShareDetail) element);
        }
        return false;
    }

    public int getSize() {
        return super.size();
    }

    public CodeShareDetail removeAt(int index) {
        return super.remove(index);
    }
}
