package solvolix.neel.com.solvolix.util;

import solvolix.neel.com.solvolix.R;
import solvolix.neel.com.solvolix.commons.list.FavouriteKey;

public class Const {

    /**
     * Keys of the manifest meta-data entries.
     */
    public enum META_DATA {customerSupportEmailId, myAdUnitId, adAppId}

    /**
     * The foods, in the order of their categories. name is Tamil and shown; filterKey is English.
     * type is the home screen icon that lists the food; a rewarded food is listed only once a
     * rewarded video has unlocked it.
     */
    public enum Food implements FavouriteKey {
        // vegetarian: tiffin, then side dishes
        IDLI("இட்லி", "Idli", R.id.saivam_icon, R.string.recipe_idli, false),
        DOSAI("தோசை", "Dosai", R.id.saivam_icon, R.string.recipe_dosai, false),
        POORI("பூரி", "Poori", R.id.saivam_icon, R.string.recipe_poori, true),
        SAMBAR("சாம்பார்", "Sambar", R.id.saivam_icon, R.string.recipe_sambar, false),
        // non-vegetarian: fries, then gravies
        FISH_FRY("மீன் வறுவல்", "Fish Fry", R.id.asaivam_icon, R.string.recipe_fish_fry, false),
        EGG_FRY("முட்டை பொரியல்", "Egg Fry", R.id.asaivam_icon, R.string.recipe_egg_fry, true),
        CHICKEN_KULAMBU("கோழி குழம்பு", "Chicken Kulambu", R.id.asaivam_icon, R.string.recipe_chicken_kulambu, false);

        public final String name;
        public final String filterKey;
        public final int type;
        public final int recipe;
        public final boolean isRewarded;

        Food(String name, String filterKey, int type, int recipe, boolean isRewarded) {
            this.name = name;
            this.filterKey = filterKey;
            this.type = type;
            this.recipe = recipe;
            this.isRewarded = isRewarded;
        }

        @Override
        public String getFavouriteKey() {
            return name();
        }

        @Override
        public String toString() {
            return name;
        }
    }
}
