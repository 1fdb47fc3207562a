/*
 * Stand-in for the AdMob-like ad request: it carries nothing.
 */
package unnamed;

public class AdRequestParams
{
    private AdRequestParams()
    {
    }

    public static final class Builder
    {
        public AdRequestParams build()
        {
            return new AdRequestParams();
        }
    }
}
