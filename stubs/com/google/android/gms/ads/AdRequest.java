// Stand-in for the ads SDK's ad request: carries only the maximum ad content rating.
package com.google.android.gms.ads;

public final class AdRequest
{
    public final String maxAdContentRating;

    private AdRequest(Builder builder)
    {
        this.maxAdContentRating = builder.maxAdContentRating;
    }

    public static final class Builder
    {
        private String maxAdContentRating;

        public Builder setMaxAdContentRating(String rating)
        {
            this.maxAdContentRating = rating;
            return this;
        }

        public AdRequest build()
        {
            return new AdRequest(this);
        }
    }
}
