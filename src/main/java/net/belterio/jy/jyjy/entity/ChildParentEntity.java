package net.belterio.jy.jyjy.entity;

/**
 * A child's parent list (borrowed minimal version: only what the bindings read).
 */
public class ChildParentEntity {
    public static class DataDTO {
        private String name;
        private String headImageUrl;

        public String getName() {
            return name;
        }

        public String getHeadImageUrl() {
            return headImageUrl;
        }
    }
}
