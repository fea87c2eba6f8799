/*
 * Keeps a local copy of each server page under mDownloadDir and turns it into holder objects. When
 * online, getRows first refreshes the copy; it then always parses from disk, so online and offline
 * reads go through the same parser. Rows are the root element's child elements, and fields are set
 * by reflection from matching element names.
 */
package com.dorronia.docapp;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Downloads the office server's files and pages, and reads a page's rows into data holders.
 */
public class ContentDownLoader {

	/** Saves the body of url as dir/fileName, making dir. A failed download leaves the old copy. */
	public static void DownloadFromUrl(String url, String fileName, String dir) {
		try (InputStream in = new URL(url).openStream()) {
			// Made only after the connection opens, so a connection that fails at open writes
			// nothing.
			new File(dir).mkdirs();
			try (OutputStream out = new FileOutputStream(new File(dir, fileName))) {
				byte[] buffer = new byte[8192];
				// read returns -1 at the end of the stream, and the loop stops on any count below
				// 1.
				for (int n; (n = in.read(buffer)) > 0;) {
					out.write(buffer, 0, n);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The rows of the page url + docId, one holder each; a row's elements set the holder's fields
	 * of the same names. Online the page is kept as fileName under mDownloadDir, offline that kept
	 * copy is read. With nothing kept, or a copy that can't be read, there are no rows: null.
	 */
	static <T> ArrayList<T> getRows(Class<T> type, String url, String fileName, int docId,
			boolean isNetwork) {
		if (isNetwork) {
			// The id is appended as text: docId 42 gives url followed by "42".
			DownloadFromUrl(url + docId, fileName, StaticStringURLs.mDownloadDir);
		}
		File file = new File(StaticStringURLs.mDownloadDir, fileName);
		if (!file.exists()) {
			return null;
		}
		try {
			NodeList rows = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file)
					.getDocumentElement().getChildNodes();
			ArrayList<T> list = new ArrayList<T>();
			for (int i = 0; i < rows.getLength(); i++) {
				// Whitespace text and comments between rows are skipped, so only element children
				// become holders.
				if (rows.item(i).getNodeType() != Node.ELEMENT_NODE) {
					continue;
				}
				// This needs an accessible no-argument constructor. The holder classes used here
				// declare none, so their default constructor is used.
				T holder = type.getDeclaredConstructor().newInstance();
				NodeList fields = rows.item(i).getChildNodes();
				for (int j = 0; j < fields.getLength(); j++) {
					Node field = fields.item(j);
					if (field.getNodeType() == Node.ELEMENT_NODE) {
						try {
							// getField finds only public fields, inherited ones included. Every
							// value is set as the element's text, so the target fields must be
							// String.
							type.getField(field.getNodeName()).set(holder, field.getTextContent());
						} catch (NoSuchFieldException e) {
							// an element this holder has no field for
						}
					}
				}
				list.add(holder);
			}
			return list;
		} catch (Exception e) {
			e.printStackTrace();
			// A parse failure gives null, the same as a missing copy, so callers can't tell the
			// two apart.
			return null;
		}
	}
}
