/*
 * Resolves resource ids at runtime from a name and a resource type such as string, layout or
 * mipmap, always searching the context's own package. Each method is a single getIdentifier call,
 * and a name that does not exist yields 0 rather than an exception, so callers get 0 back for
 * unknown names.
 */
package app.util;

import android.content.Context;

public class ResourceUtils {
    public static int getString(Context context,String string){
        // The result is an id, not text; pass it to Context.getString to load the string.
        return context.getResources().getIdentifier(string, "string", context.getPackageName());
    }

    public static int getLayout(Context context,String string){
        return context.getResources().getIdentifier(string, "layout", context.getPackageName());
    }

    public static int getId(Context context,String string){
        return context.getResources().getIdentifier(string, "id", context.getPackageName());
    }

    public static int getDrawable(Context context,String string){
        return context.getResources().getIdentifier(string, "drawable", context.getPackageName());
    }

    public static int getMipmap(Context context,String string){
        return context.getResources().getIdentifier(string, "mipmap", context.getPackageName());
    }

    public static int getArray(Context context,String string){
        return context.getResources().getIdentifier(string, "array", context.getPackageName());
    }
    
    public static int getColor(Context context,String string){
        return context.getResources().getIdentifier(string, "color", context.getPackageName());
    }
    
    public static int getStyle(Context context,String string){
        return context.getResources().getIdentifier(string, "style", context.getPackageName());
    }
}
