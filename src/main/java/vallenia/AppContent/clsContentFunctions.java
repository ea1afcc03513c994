/*
 * Process-wide static store for the two lists that clsParser fills and the UI reads: image entries
 * and categories. Vector synchronizes each individual call, which matters because the parser
 * appends from a background thread while adapters read on the UI thread. Sequences of calls, such
 * as clearing and then refilling, are not atomic.
 */
package vallenia.AppContent;

import java.util.List;
import java.util.Vector;

public class clsContentFunctions 
{
	/**
	 * Adapters keep a reference to this exact object, so clear and add keep them in step, whereas
	 * replacing it through setAllImageUrl(Vector) leaves existing adapters on the old list.
	 */
	public static List<clsContent> allImageUrl = new Vector<clsContent>();
	public static List<clsCategory> allImageCategory = new Vector<clsCategory>();
	
	public static List<clsContent> getAllImageUrl() 
	{
		return allImageUrl;
	}
	
	public static void setAllImageUrl(Vector<clsContent> allImageUrl) 
	{
		clsContentFunctions.allImageUrl = allImageUrl;
	}

	/**
	 * An index outside the list throws IndexOutOfBoundsException.
	 */
	public static clsContent getImageUrl(int pos) 
	{
		return clsContentFunctions.allImageUrl.get(pos);
	}
	
	/**
	 * Despite the name, this overload appends a single entry; the Vector overload replaces the
	 * whole list.
	 */
	public static void setAllImageUrl(clsContent _allImageUrl) 
	{
		clsContentFunctions.allImageUrl.add(_allImageUrl);
	}
	
	/**
	 * Clearing keeps the same list object, so adapters holding it see the emptied list.
	 */
	public static void removeAllImageUrl() 
	{
		clsContentFunctions.allImageUrl.clear();
	}


    //#################################################################
    // ++++ CATEGORY FUNCTIONS ++++
	public static List<clsCategory> getAllImageCategory() 
	{
		return allImageCategory;
	}
	
	public static void setAllImageCategory(Vector<clsCategory> allImageCategory) 
	{
		clsContentFunctions.allImageCategory = allImageCategory;
	}

	public static clsCategory getImageCategory(int pos) 
	{
		return clsContentFunctions.allImageCategory.get(pos);
	}
	
	/**
	 * Appends one category; the Vector overload swaps out the whole list.
	 */
	public static void setAllImageCategory(clsCategory _allImageCategory) 
	{
		clsContentFunctions.allImageCategory.add(_allImageCategory);
	}
	
	public static void removeAllImageCategory() 
	{
		clsContentFunctions.allImageCategory.clear();
	}
	//#################################################################

}
