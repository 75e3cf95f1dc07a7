/*
 * Splits a file name at dots: converter returns everything before the last dot, and getDocType
 * returns the part after it, or null when there is none.
 */
package com.base.utils;

public class FileNameChanger {
	public String converter(String fileName) {

		// A '#' already in the name also acts as a separator, so "x#y#txt" becomes "x.y" and
		// "txt".
		String name = fileName.replace(".", "#");

		String names[] = name.split("#");

		String lastName ="";

		// split drops trailing empty pieces, so "report." has one piece and is returned whole.
		if (names.length > 1) {

			for (int i = 0; i < names.length - 1; i++) {

				if (i == 0) {

					lastName = names[i];

				} else {

					lastName = lastName + "." + names[i];

				}

			}

		} else {

			lastName = fileName;

		}

		return lastName;

	}



	public String getDocType(String fileName) {

		String name = fileName.replace(".", "#");

		String names[] = name.split("#");

		String lastName ="";

		if (names.length > 1) {

			lastName = names[names.length - 1];

		} else {

			lastName = null;

		}

		return lastName;

	}
}
