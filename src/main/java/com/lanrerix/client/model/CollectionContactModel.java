/*
 * Holds a contact's name and phone numbers as two public strings, with no logic.
 */
package com.lanrerix.client.model;

public class CollectionContactModel {
	public String name;
	public String phoneNumbers;
}
