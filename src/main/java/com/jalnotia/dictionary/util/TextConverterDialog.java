/*
 * Renders dictionary HTML and name/value plain text into styled Android text, using the same
 * element routing as TextConverter. getElementDivP10 or getElementDivP10L selects elements,
 * parseElementDivP10 or parseElementDivP10L renders them, and setSpannableStringBuilder picks a
 * style by tag and class. It has no listener field, and except in CreateLinkWord every clickable
 * span it attaches is a MyClickableSpan, so links in its output are drawn without underlines. All
 * methods are static and keep no state besides the color constant.
 */
package com.jalnotia.dictionary.util;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.BulletSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import java.util.Locale;

public class TextConverterDialog {
    /**
     * Hex color for meanings, namely div class m and DEFINITION values.
     */
    private static String pink_700 = "#C2185B";

    /**
     * Returns bold text from the first div whose class attribute is exactly "p10l ovf". It returns
     * null when no such div exists or its text is empty.
     */
    public static SpannableString TitleHtmlToText(String mean) {
        SpannableString txtResult = null;
        Document element = Jsoup.parse(mean);
        if (element != null) {
            Document doc = Jsoup.parse(mean);
            Elements divP10L = doc.select("div[class=" + HtmlClassName.DivP10L + " ovf]");
            txtResult = createSpannableString(new StyleSpan(Typeface.BOLD), false, divP10L.first());
        }
        return txtResult;
    }

    /**
     * Flattens the children of each child of the first p10 element. It returns null without a p10
     * element and an empty Elements when that element has no children.
     */
    public static Elements getElementDivP10(Document doc) {
        Elements divP10 = null;
        Elements divP10Childs;
        Elements divElements = doc.getElementsByClass(HtmlClassName.DivP10);
        if (divElements != null && divElements.size() > 0) {
            Elements childs = divElements.get(0).children();
            divP10 = new Elements();
            if (childs != null && childs.size() > 0) {
                for (Element e : childs) {
                    divP10Childs = e.children();
                    divP10.addAll(divP10Childs);
                }
            }
        }
        return divP10;
    }

    /**
     * Matches any element that carries class p10l, alone or with other classes.
     */
    public static Elements getElementDivP10L(Document doc) {
        return doc.getElementsByClass(HtmlClassName.DivP10L);
    }

    /**
     * Produces one line per element. An element whose whole class is ei, id, e or ub has its
     * children styled separately with a space after each; anything else is styled as one block. A
     * newline always ends the line.
     */
    public static SpannableStringBuilder parseElementDivP10(Element e) {
        SpannableStringBuilder textResult = new SpannableStringBuilder();

        if (e != null && e.children().size() > 0) {
            if (e.className().equals(HtmlClassName.DivEi) || e.className().equals(HtmlClassName.DivId) || e.className().equals(HtmlClassName.DivE) || e.className().equals(HtmlClassName.DivUB)) {
                Elements divChildEis = e.children();
                for (Element parentDivUb : divChildEis) {
                    SpannableString childTxt = setSpannableStringBuilder(parentDivUb);
                    textResult.append(or(childTxt, ""));
                    textResult.append(" ");
                }
            } else {
                SpannableString childTxt = setSpannableStringBuilder(e);
                textResult.append(or(childTxt, ""));
            }
        } else {
            SpannableString childTxt = setSpannableStringBuilder(e);
            textResult.append(or(childTxt, ""));
        }

        textResult.append("\n");
        return textResult;
    }

    /**
     * A ul child with items becomes one red-bullet line per li, and other children are styled
     * whole. A newline follows every child, so a list ends with an empty line.
     */
    public static SpannableStringBuilder parseElementDivP10L(Element e) {
        Elements divElements;
        Elements liElements;
        SpannableStringBuilder textResult = new SpannableStringBuilder();
        if (e != null && e.children().size() > 0) {
            divElements = e.children();
            for (Element childrenDivP10l : divElements) {
                if (childrenDivP10l != null && childrenDivP10l.children().size() > 0 && childrenDivP10l.tagName().equals(HtmlTagName.Ul)) {
                    liElements = childrenDivP10l.children();
                    for (Element childrenUl : liElements) {
                        SpannableString childTxt = setSpannableStringBuilder(childrenUl);
                        textResult.append(or(childTxt, ""));
                        textResult.append("\n");
                    }
                } else {
                    SpannableString childTxt = setSpannableStringBuilder(childrenDivP10l);
                    textResult.append(or(childTxt, ""));
                }
                textResult.append("\n");
            }
        }

        return textResult;
    }

    /**
     * Uses the same tag-to-style table as TextConverter. The a tag gets a MyClickableSpan without
     * underline, because createSpannableString here never uses onClickSpanText. Unmatched tags and
     * empty text return null.
     */
    private static SpannableString setSpannableStringBuilder(Element element) {
        SpannableString SpannableStringResult = null;
        switch (element.tagName()) {
            case HtmlTagName.Span:
                SpannableStringResult = createSpannableString(new StyleSpan(Typeface.BOLD), false, element);
                break;
            case HtmlTagName.Div:
                if (element.className().equals(HtmlClassName.DivM)) {
                    SpannableStringResult = createSpannableString(new ForegroundColorSpan(Color.parseColor(pink_700)), false, element);
                } else {
                    SpannableStringResult = createSpannableString(new StyleSpan(Typeface.ITALIC), false, element);
                }
                break;
            case HtmlTagName.Li:
                BulletSpan span = new BulletSpan(30, Color.RED);
                SpannableStringResult = createSpannableString(span, false, element);
                break;
            case HtmlTagName.A:
                SpannableStringResult = createSpannableString(new ForegroundColorSpan(Color.BLUE), true, element);
                break;
        }
        return SpannableStringResult;
    }

    /**
     * Drops the first character of text and styles the rest as a bold-italic clickable link with
     * the default underline from onClickSpanText; for example, "xapple" becomes "apple". Empty
     * text throws StringIndexOutOfBoundsException, and one-character text yields an empty span.
     */
    public static SpannableString CreateLinkWord(String text) {
        text = text.substring(1);
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(onClickSpanText(spannableString.toString()), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD_ITALIC), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Uses the same format as TextConverter.PlainTextToSpannable. More than one cluster is parsed,
     * a single cluster is copied as is, a line without the name separator or value is skipped,
     * and any exception returns null.
     */
    public static SpannableStringBuilder PlainTextToSpannable(String text) {
        SpannableStringBuilder textResult = null;
        try {
            textResult = new SpannableStringBuilder();
            // The cluster, line and name separators are regular expressions, as String.split
            // requires, and split drops trailing empty pieces.
            String[] clusters = text.split(Contants.CharSplit.Cluster);
            if (clusters.length > 1) {
                for (String cluster : clusters) {
                    String[] stringLines = cluster.split(Contants.CharSplit.Line);
                    if (stringLines.length > 0) {
                        for (String stringLine : stringLines) {
                            String[] wordLines = stringLine.split(Contants.CharSplit.Name);
                            if (wordLines.length > 1) {
                                if (TextUtils.isEmpty(wordLines[0]) || TextUtils.isEmpty(wordLines[1]))
                                    continue;
                                // Matching uses the trimmed, upper-cased name with Locale.ROOT, so
                                // " definition " still counts; the bold label keeps the original
                                // spacing.
                                if (wordLines[0].trim().toUpperCase(Locale.ROOT).equals("DEFINITION")) {
                                    textResult.append("\n");
                                }
                                SpannableString spannableString = createSpannableByString(new StyleSpan(Typeface.BOLD), false, wordLines[0]);
                                textResult.append(spannableString);
                                textResult.append(": ");
                                switch (wordLines[0].trim().toUpperCase(Locale.ROOT)) {
                                    case "DEFINITION":
                                        if (!TextUtils.isEmpty(wordLines[1])) {
                                            SpannableString spannableDefinition = createSpannableByString(new ForegroundColorSpan(Color.parseColor(pink_700)), true, wordLines[1]);
                                            textResult.append(spannableDefinition);
                                            textResult.append("\n");
                                        }
                                        break;
                                    case "SYNONYMS":
                                        // Unlike in TextConverter, synonym and hyponym links here
                                        // carry no underline, because this createSpannableByString
                                        // has no underline option.
                                        setLinkText(textResult, wordLines[1]);
                                        textResult.append("\n");
                                        break;
                                    case "HYPONYMS":
                                        setLinkText(textResult, wordLines[1]);
                                        textResult.append("\n");
                                        break;
                                    default:
                                        SpannableString spannableSample = createSpannableByString(new StyleSpan(Typeface.ITALIC), true, wordLines[1]);
                                        textResult.append(spannableSample);
                                        textResult.append("\n");
                                        break;
                                }
                            }
                        }
                    }
                }
            } else if (clusters.length > 0) {
                if (!TextUtils.isEmpty(clusters[0]))
                    textResult.append(clusters[0]);
            }
        } catch (Exception ex) {
            textResult = null;
        }

        return textResult;
    }

    /**
     * Splits text into words, skips empty pieces, and appends each trimmed word as a blue
     * clickable link followed by ", ". This leaves a trailing comma before the caller's newline.
     */
    private static void setLinkText(SpannableStringBuilder textResult, String text) {
        if (!TextUtils.isEmpty(text)) {
            String[] words = text.split(Contants.CharSplit.A_Word);
            if (words.length > 0) {
                for (String word : words) {
                    if (!TextUtils.isEmpty(word)) {
                        SpannableString spannableDefinition = createSpannableByString(new ForegroundColorSpan(Color.BLUE), true, word.trim());
                        textResult.append(spannableDefinition);
                        textResult.append(", ");
                    }
                }
            }
        }
    }

    /**
     * Adds a full-length style span, preceded by a MyClickableSpan when isClickSpan is set. Both
     * use SPAN_EXCLUSIVE_EXCLUSIVE, so neither spreads onto text appended later.
     */
    private static SpannableString createSpannableByString(Object styleSpan, boolean isClickSpan, String text) {
        SpannableString spannableString = new SpannableString(text);
        if (isClickSpan) {
            spannableString.setSpan(new MyClickableSpan(spannableString.toString()), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        spannableString.setSpan(styleSpan, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Returns null for a null element or one whose combined text is empty; callers replace that
     * null with an empty string through or().
     */
    private static SpannableString createSpannableString(Object styleSpan, boolean isClickSpan, Element element) {
        SpannableString spannableString = null;
        if (element != null && element.text().length() > 0) {
            spannableString = new SpannableString(element.text());
            if (isClickSpan) {
                spannableString.setSpan(new MyClickableSpan(spannableString.toString()), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            spannableString.setSpan(styleSpan, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    private static ClickableSpan onClickSpanText(final String text) {
        return new ClickableSpan() {
            @Override
            public void onClick(View widget) {
            }
        };
    }

    /**
     * Returns arg1 unless it is null, in which case it returns arg2.
     */
    public static <T> T or(T arg1, T arg2) {
        return arg1 == null ? arg2 : arg1;
    }

    /**
     * Keeps the tapped text in clicked. updateDrawState skips super, so neither an underline nor
     * the link color is drawn, and the color of the styling span shows.
     */
    static class MyClickableSpan extends ClickableSpan {
        String clicked;

        public MyClickableSpan(String string) {
            clicked = string;
        }

        @Override
        public void onClick(View tv) {
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(false);
        }
    }

    /**
     * Lower-case tag names for the switch in setSpannableStringBuilder and the ul check.
     */
    private static class HtmlTagName {
        private static final String A = "a";
        private static final String Span = "span";
        private static final String Div = "div";
        private static final String Ul = "ul";
        private static final String Li = "li";
    }

    /**
     * Class names compared as a whole class attribute or matched as one of several classes,
     * depending on the lookup.
     */
    private static class HtmlClassName {
        private static final String DivP10 = "p10";
        private static final String DivP10L = "p10l";
        private static final String DivEi = "ei";
        private static final String DivEim = "eim";
        private static final String DivId = "id";
        private static final String DivM = "m";
        private static final String DivE = "e";
        private static final String DivUB = "ub";
        private static final String DivIm = "im";
        private static final String DivEM = "em";
    }
}
