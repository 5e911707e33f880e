package app.text;

import java.util.ArrayList;
import java.util.List;

public final class StringUtils
{
    /**
     * Returns one '*' per character of pass, so only the length is shown; "" gives "".
     */
    public static String mask(String pass)
    {
        StringBuilder stars = new StringBuilder(pass.length());
        for (int i = 0; i < pass.length(); i++)
        {
            stars.append("*");
        }
        return stars.toString();
    }

    /**
     * Example: "a,,b," on "," gives ["a", "", "b"]. Empty parts in the middle stay and a trailing
     * one is dropped. With no match, the whole string is returned as one element.
     */
    public static String[] split(String text, String separator)
    {
        int endIndex;
        endIndex = text.indexOf(separator);
        String[] result;
        if (endIndex == -1)
        {
            result = new String[1];
            result[0] = text;
        }
        else
        {
            List<String> list = new ArrayList<String>();
            int currentIndex = 0;
            while (endIndex != -1)
            {
                list.add(text.substring(currentIndex, endIndex));
                currentIndex = endIndex + separator.length();
                endIndex = text.indexOf(separator, currentIndex);
            }

            // If the last element of the string is not the separator we will add the last substring to our list.
            if (currentIndex != text.length())
            {
                list.add(text.substring(currentIndex));
            }

            // Let's convert our List to an array.
            result = list.toArray(new String[list.size()]);
        }

        return result;
    }
}
