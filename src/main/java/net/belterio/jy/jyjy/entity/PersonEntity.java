package net.belterio.jy.jyjy.entity;

/**
 * The signed-in user's profile (borrowed minimal version: only what the bindings read).
 */
public class PersonEntity {
    public static class DataDTO {
        private String mobile;
        private String name;
        private String nickname;
        private String username;

        public String getMobile() {
            return mobile;
        }

        public String getName() {
            return name;
        }

        public String getNickname() {
            return nickname;
        }

        public String getUsername() {
            return username;
        }
    }
}
