/*
 * Turns a scanned product code into one detail row and actions chosen by the static productMode
 * flag. When the flag is true there are four actions, led by shopping search; when false there are
 * three, led by web search. The flag is shared by every instance, and the constructor sets it
 * false, so once any instance is built, all of them use the alternate arrays until something sets
 * it back. Every menu and dispatch method reads the flag afresh on each call.
 */
package quickresponse.scanner.barcodereader.barcodescanner.qrcode.action;

import android.app.Activity;

import com.google.zxing.Result;
import com.google.zxing.client.result.ExpandedProductParsedResult;
import com.google.zxing.client.result.ParsedResult;
import com.google.zxing.client.result.ProductParsedResult;

import java.util.ArrayList;
import java.util.List;

import quickresponse.scanner.barcodereader.barcodescanner.R;
import quickresponse.scanner.barcodereader.barcodescanner.base.AppState;
import quickresponse.scanner.barcodereader.barcodescanner.page.create.CreateTypeResources.CreateType;

/**
 * 处理 PRODUCT 扫码结果的操作
 */
public final class ProductResultAction extends ResultAction {
    public static boolean productMode = true;

    /**
     * actionTitleRes, actionIcons and actionNames are parallel for productMode true, and the alt
     * arrays are parallel for false. Positions 1 and 2 mean the same in both sets.
     */
    public static final int[] actionTitleRes = {
            R.string.button_product_search,
            R.string.view_codes,
            R.string.button_share,
            R.string.button_web_search,
    };
    public static final int[] actionIcons = {
        R.drawable.vector_ic_product_search,
        R.drawable.vector_ic_viewcodes,
        R.drawable.vector_ic_share,
        R.drawable.vector_ic_google_search,
    };

    public static final int[] altActionTitleRes = {
            R.string.button_web_search,
            R.string.view_codes,
            R.string.button_share
    };
    public static final int[] altActionIcons = {
            R.drawable.vector_ic_google_search,
            R.drawable.vector_ic_viewcodes,
            R.drawable.vector_ic_share
    };

    public static final String[] actionNames = {
            "ProductSearch",
            "ViewCodes",
            "Share",
            "GoogleSearch"
    };

    public static final String[] altActionNames = {
            "GoogleSearch",
            "ViewCodes",
            "Share"
    };


    public ProductResultAction(Activity context,
                               ParsedResult parsedResult,
                               Result sourceResult) {
        super(context, parsedResult, sourceResult);
        AppState.getInstance(context);
        productMode = false;
    }

    /**
     * Gives the normalized product ID for a plain product result and the raw text for an expanded
     * one. Any other type throws IllegalArgumentException carrying the class name, so both
     * dispatch methods throw before dispatching, even for share.
     */
    public static String getProductId(ParsedResult parsedResult) {
        if (parsedResult instanceof ProductParsedResult) {
            ProductParsedResult productResult = (ProductParsedResult) parsedResult;
            return productResult.getNormalizedProductID();
        } else if (parsedResult instanceof ExpandedProductParsedResult) {
            return ((ExpandedProductParsedResult) parsedResult).getRawText();
        } else {
            throw new IllegalArgumentException(parsedResult.getClass().toString());
        }
    }

    @Override
    public int getCount() {
        // Yields 4 when productMode is true and 3 when it is false.
        return productMode ? actionTitleRes.length : altActionTitleRes.length;
    }

    @Override
    public int getItemLabel(int position) {
        // Indexes the set picked by the current flag, so position 3 is valid only in product mode.
        return productMode ? actionTitleRes[position] : altActionTitleRes[position];
    }

    @Override
    public int getItemIcon(int position) {
        return productMode ? actionIcons[position] : altActionIcons[position];
    }

    @Override
    public List<ActionItem> buildDisplayItems() {
        final List<ActionItem> result = new ArrayList<>();

        final CharSequence displayQuery = getDisplayText();

        // Uses row key -3, as IsbnResultAction does. The cast expects the inherited getDisplayText
        // to return a String.
        result.add(new ActionItem(-3, ((String) displayQuery).toString()));

        return result;
    }


    @Override
    public void performAction(int itemId) {
        String productId = getProductId(parsedResult);
        // The same position means different actions in each mode. Position 0 is shopping search in
        // product mode but web search in alt mode, and 3 is web search in product mode but does
        // nothing in alt mode.
        if (productMode) {
            if (itemId == 0) {
                searchShopping(productId);
            } else if (itemId == 1) {
                openCreateResult(CreateType.PRODUCT);
            } else if (itemId == 2) {
                shareText();
            } else if (itemId == 3) {
                searchWeb(productId);
            }
        } else {
            if (itemId == 0) {
                searchWeb(productId);
            } else if (itemId == 1) {
                openCreateResult(CreateType.PRODUCT);
            } else if (itemId == 2) {
                shareText();
            }
        }
    }

    /**
     * Unlike performAction, positions 1 and 2 both open the create screen, and no position shares.
     */
    public void onActionSelectedAlt(int itemId) {
        String productId = getProductId(parsedResult);
        if (productMode) {
            switch (itemId) {
                case 0:
                    searchShopping(productId);
                    break;

                case 1:
                case 2:
                    openCreateResult(CreateType.PRODUCT);
                    break;

                case 3:
                    searchWeb(productId);
                    break;
            }
        } else {
            // In alt mode only 0, 1 and 2 act; 3 falls through, as it does in performAction.
            switch (itemId) {
                case 0:
                    searchWeb(productId);
                    break;

                case 1:
                case 2:
                    openCreateResult(CreateType.PRODUCT);
                    break;
            }
        }
    }

    @Override
    public String[] getOptions() {
        return productMode ? actionNames : altActionNames;
    }

    @Override
    public String getHeader() {
        // The header text also shows which mode is active.
        return productMode ? "Product_Has" : "Product_No";
    }
}
