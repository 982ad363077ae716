/*
 * Shows a scanned e-mail as items for recipients, subject and body, and offers send, add contact,
 * view codes and share. Positions index labelIds, actionNames and iconIds directly. getDisplayText
 * uses the first non-empty To address, then the subject, then the body, and falls back to the base
 * class when all are empty.
 */
package quickresponse.scanner.barcodereader.barcodescanner.qrcode.action;

import android.app.Activity;
import android.text.TextUtils;

import com.google.zxing.Result;
import com.google.zxing.client.result.EmailAddressParsedResult;
import com.google.zxing.client.result.ParsedResult;

import java.util.ArrayList;
import java.util.List;

import quickresponse.scanner.barcodereader.barcodescanner.R;
import quickresponse.scanner.barcodereader.barcodescanner.page.create.CreateTypeResources;

/**
 * Offers the user a choice of ways to handle an e-mail address.
 */
public final class EmailResultAction extends ResultAction {

    /**
     * labelIds, actionNames and iconIds are parallel. Index i in each, and in performAction, is the
     * same action.
     */
    public static final int[] labelIds = {
            R.string.button_email,
            R.string.button_add_contact,
            R.string.view_codes,
            R.string.button_share
    };

    public static final String[] actionNames = {
            "SendEmail",
            "AddContact",
            "ViewCodes",
            "Share"
    };

    public static final int[] iconIds = {
            R.drawable.vector_ic_email,
            R.drawable.vector_ic_address_book,
            R.drawable.vector_ic_viewcodes,
            R.drawable.vector_ic_share
    };

    public EmailResultAction(Activity activity, ParsedResult parsedResult, Result result) {
        super(activity, parsedResult, result);
    }

    @Override
    public int getItemIcon(int index) {
        // The index must be 0 to 3, or the lookup throws.
        return iconIds[index];
    }

    @Override
    public int getCount() {
        return labelIds.length;
    }

    @Override
    public int getItemLabel(int index) {
        return labelIds[index];
    }

    @Override
    public List<ActionItem> buildDisplayItems() {

        List<ActionItem> builder = new ArrayList<>();

        EmailAddressParsedResult source = (EmailAddressParsedResult) this.parsedResult;

        // Each To address gets a trailing newline, and trimTrailingNewline is called on the
        // builder before it becomes the item value. CC and BCC below repeat the same steps.
        if (null != source.getTos() && source.getTos().length > 0) {
            final StringBuilder tos = new StringBuilder();
            for (int i = 0; i < source.getTos().length; i++) {
                tos.append(source.getTos()[i] + "\n");
            }
            trimTrailingNewline(tos);
            builder.add(new ActionItem(R.string.content_to, tos.toString()));
        }

        if (null != source.getCCs() && source.getCCs().length > 0) {
            final StringBuilder ccs = new StringBuilder();
            for (int i = 0; i < source.getCCs().length; i++) {
                ccs.append(source.getCCs()[i] + "\n");
            }
            trimTrailingNewline(ccs);
            builder.add(new ActionItem(R.string.content_cc, ccs.toString()));
        }

        if (null != source.getBCCs() && source.getBCCs().length > 0) {
            final StringBuilder bccs = new StringBuilder();
            for (int i = 0; i < source.getBCCs().length; i++) {
                bccs.append(source.getBCCs()[i] + "\n");
            }
            trimTrailingNewline(bccs);
            builder.add(new ActionItem(R.string.content_bcc, bccs.toString()));
        }

        // Subject and body are added only when non-empty, and always after the recipient lists.
        if (!TextUtils.isEmpty(source.getSubject())) {
            builder.add(new ActionItem(R.string.content_subject, source.getSubject()));
        }

        if (!TextUtils.isEmpty(source.getBody())) {
            builder.add(new ActionItem(R.string.content_body, source.getBody()));
        }

        return builder;
    }

    @Override
    public void performAction(int index) {
        EmailAddressParsedResult result = (EmailAddressParsedResult) this.parsedResult;
        if (index == 0) {
            // The whole message, with every recipient list plus subject and body, is handed to
            // sendEmail.
            sendEmail(result.getTos(), result.getCCs(), result.getBCCs(), result.getSubject(), result.getBody());
        } else if (index == 1) {
            // Only the To addresses go to addEmails; CC and BCC are left out, and the second
            // argument is null.
            addEmails(result.getTos(), null);
        } else if (index == 2) {
            openCreateResult(CreateTypeResources.CreateType.EMAIL);
        } else if (index == 3) {
            shareText();
        }
    }

    @Override
    public CharSequence getDisplayText() {
        EmailAddressParsedResult result = (EmailAddressParsedResult) this.parsedResult;
        String[] tos = result.getTos();
        if (tos != null) {
            // The first non-empty To address wins, even when a subject exists.
            for (String to : tos) {
                if (!TextUtils.isEmpty(to)) {
                    return to;
                }
            }
        }
        String subject = result.getSubject();
        if (!TextUtils.isEmpty(subject)) {
            return subject;
        }
        CharSequence body = result.getBody();
        // The base class supplies the text when To, subject and body are all empty.
        return TextUtils.isEmpty(body) ? super.getDisplayText() : body;
    }

    @Override
    public String[] getOptions() {
        return actionNames;
    }

    @Override
    public String getHeader() {
        return "EmailAddress";
    }

    public EmailResultAction(Activity activity, ParsedResult parsedResult, Result result, int variant) {
        super(activity, parsedResult, result);
    }
}
