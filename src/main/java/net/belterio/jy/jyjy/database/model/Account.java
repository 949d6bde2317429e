package net.belterio.jy.jyjy.database.model;

import com.tgb.lk.ahibernate.annotation.Column;
import com.tgb.lk.ahibernate.annotation.Id;
import com.tgb.lk.ahibernate.annotation.Table;

import java.io.Serializable;

/**
 * A login account remembered on this device; the row is found by account and updated by id.
 */
@Table(name = "account")
public class Account implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@Column(name = "id")
	private int id;
	@Column(name = "account")
	public String account;
	@Column(name = "password")
	private String password;

	public Account() {
	}

	public Account(String account, String password) {
		this.account = account;
		this.password = password;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getPasswords() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}
}
