package com.ai.photoart.fx.material.model;

import java.io.Serializable;
import java.util.Objects;

/**
 * 素材（风格、业务、推荐位、任务）的分类 id
 */
public final class MaterialCategory implements Serializable {

    public static final int MAIN = 0;
    public static final int IMAGE = 1;
    public static final int VIDEO = 2;
    public static final int MAGIC_FILL = 11;
    public static final int KISS_SCENE = 12;
    public static final int CHAT_GENERATE = 13;
    public static final int CHAT_GENERATE_ALT = 14;
    public static final int PRIMARY_ID = 21;
    public static final int SECONDARY_ID = 22;

    private final int id;

    private MaterialCategory(int id) {
        this.id = id;
    }

    public static MaterialCategory fromId(int id) {
        return new MaterialCategory(id);
    }

    public int getId() {
        return id;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MaterialCategory)) return false;
        return id == ((MaterialCategory) o).id;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id);
    }
}
