package vallenia.utils;

import java.util.List;

import org.apache.http.cookie.Cookie;

//Purpose: Class to implement getters and setters for cookie provided by server for current session
public class Cookies {

	/**
	 * Process-wide session cookies; null means no session has been stored yet.
	 */
	private static List<Cookie> cookies = null;
		
	/**
	 * May return null before setCookies or after resetCookies.
	 */
	public static List<Cookie> getCookies() {
		return cookies;
	}

	public static void resetCookies() {		
		cookies = null;
	}

	/**
	 * Keeps the given list reference, so later changes to that list show here.
	 */
	public static void setCookies(List<Cookie> cookieList) {
		cookies = cookieList;
	}	
}
