// Stand-in for the chat SDK's (com.easemob) EMChatManager; its chat server can't be had, so the
// accounts, the logged-in user and the nicknames are kept in memory for the life of the process.
package com.easemob.chat;

import com.easemob.EMCallBack;
import com.easemob.exceptions.EaseMobException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EMChatManager {
    private static final EMChatManager INSTANCE = new EMChatManager();

    private final EMChatOptions chatOptions = new EMChatOptions();
    private final Map<String, String> passwords = new HashMap<String, String>();
    private final Map<String, String> nicks = new HashMap<String, String>();
    private String currentUser;

    public static EMChatManager getInstance() {
        return INSTANCE;
    }

    public EMChatOptions getChatOptions() {
        return chatOptions;
    }

    public synchronized void createAccountOnServer(String username, String password)
            throws EaseMobException {
        if (username == null || username.isEmpty()) {
            throw new EaseMobException("username is empty");
        }
        if (passwords.containsKey(username)) {
            throw new EaseMobException("user already exists: " + username);
        }
        passwords.put(username, password);
    }

    /**
     * An account this process has not seen is taken as made on another device and is registered
     * with the given password; a known account must match its password.
     */
    public void login(String username, String password, EMCallBack callback) {
        String error = null;
        synchronized (this) {
            String known = passwords.get(username);
            if (username == null || username.isEmpty()) {
                error = "username is empty";
            } else if (known != null && !known.equals(password)) {
                error = "wrong password";
            } else {
                passwords.put(username, password);
                currentUser = username;
            }
        }
        if (callback != null) {
            if (error == null) {
                callback.onSuccess();
            } else {
                callback.onError(-1, error);
            }
        }
    }

    public synchronized void logout() {
        currentUser = null;
    }

    public synchronized boolean updateCurrentUserNick(String nick) {
        if (currentUser == null) {
            return false;
        }
        nicks.put(currentUser, nick);
        return true;
    }

    /** Returns a new list the caller may change. */
    public List<String> getContactUserNames() throws EaseMobException {
        String user = getCurrentUser();
        if (user == null) {
            throw new EaseMobException("not logged in");
        }
        return EMContactManager.getInstance().contactsOf(user);
    }

    /** Conversations are not stored on the device, so there is nothing to load. */
    public void loadAllConversations() {
    }

    synchronized String getCurrentUser() {
        return currentUser;
    }

    synchronized boolean isLoggedIn() {
        return currentUser != null;
    }
}
