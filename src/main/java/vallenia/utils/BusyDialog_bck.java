/*
 * Empty public class in the utils package, with no fields or methods.
 */
package vallenia.utils;

public class BusyDialog_bck {}
