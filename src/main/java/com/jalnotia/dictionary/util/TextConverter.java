/*
 * Turns dictionary content into styled Android text: jsoup-parsed HTML blocks, a plain-text
 * name/value format and lists of VocabularyMean entries all become SpannableString or
 * SpannableStringBuilder output. Callers pull elements with getElementDivP10 or getElementDivP10L,
 * then render each one with parseElementDivP10 or parseElementDivP10L. Both route every element
 * through setSpannableStringBuilder, which picks a style by tag and class. All span building goes
 * through createSpannableString for elements or createSpannableByString for strings. Clickable
 * spans report the tapped text to the static myOnClick listener, which is the one set by the most
 * recent constructor call.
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

import com.jalnotia.dictionary.flow.entities.VocabularyMean;
import com.jalnotia.dictionary.interfaces.OnClickInterface;

import java.util.List;
import java.util.Locale;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class TextConverter {
    /**
     * Hex color parsed with Color.parseColor at each use; it marks meanings, namely div class m,
     * DEFINITION values and VocabularyMean means.
     */
    private static String pink_700 = "#C2185B";
    /**
     * Static, so all instances and all static methods share one listener. Each constructor call
     * replaces it, and spans that were already built use the new one because they read it only
     * when tapped.
     */
    private static OnClickInterface myOnClick;

    /**
     * This is the only way to set the listener; the instance itself holds no state.
     */
    public TextConverter(OnClickInterface myOnClick) {
        TextConverter.myOnClick = myOnClick;
    }

    /**
     * Renders the first div whose class attribute is exactly "p10l ovf" as bold text; the
     * attribute selector compares the whole value, so "ovf p10l" would not match. It returns null
     * when no such div exists or its text is empty, because first() then gives null and
     * createSpannableString returns null for it.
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
     * Collects the grandchildren of only the first element with class p10, in document order: the
     * children of each direct child are appended. It returns null when no p10 element exists and
     * an empty Elements when the element has no children, so callers must handle both cases.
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
     * Unlike the selector in TitleHtmlToText, class matching here also finds elements that carry
     * p10l among other classes, such as the "p10l ovf" title div.
     */
    public static Elements getElementDivP10L(Document doc) {
        return doc.getElementsByClass(HtmlClassName.DivP10L);
    }

    /**
     * Renders one element from getElementDivP10 as a single line.
     */
    public static SpannableStringBuilder parseElementDivP10(Element e) {
        SpannableStringBuilder textResult = new SpannableStringBuilder();

        if (e != null && e.children().size() > 0) {
            // className() is the whole class attribute, so only an element whose class is exactly
            // ei, id, e or ub is split into its children. Each child is styled on its own and
            // followed by a space. For example, class ei with a span "run" and a div.m "to move"
            // yields bold "run", a space, pink "to move", a space and a newline.
            if (e.className().equals(HtmlClassName.DivEi) || e.className().equals(HtmlClassName.DivId) || e.className().equals(HtmlClassName.DivE) || e.className().equals(HtmlClassName.DivUB)) {
                Elements divChildEis = e.children();
                for (Element parentDivUb : divChildEis) {
                    SpannableString childTxt = setSpannableStringBuilder(parentDivUb);
                    textResult.append(or(childTxt, ""));
                    textResult.append(" ");
                }
            } else {
                // An element with children but any other class is styled as one block using its
                // combined text.
                SpannableString childTxt = setSpannableStringBuilder(e);
                textResult.append(or(childTxt, ""));
            }
        } else {
            SpannableString childTxt = setSpannableStringBuilder(e);
            textResult.append(or(childTxt, ""));
        }

        // Appended in every branch, even when nothing was rendered, so each element yields at
        // least one line.
        textResult.append("\n");
        return textResult;
    }

    /**
     * Renders each direct child of a p10l element. A ul with children becomes one bullet line per
     * li, and any other child is styled as a whole. A newline follows every child, so a ul of two
     * items gives "a\nb\n\n". A null or childless element yields an empty builder.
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
     * Picks a style by tag name: span is bold, a div whose class is exactly m is pink, any other
     * div is italic, li gets a red bullet with a 30-pixel gap, and a is blue and clickable. Any
     * other tag, or an element with no text, returns null, which callers turn into an empty append
     * through or().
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
     * Parses name/value text in three levels: the text is split into clusters, each cluster into
     * lines, and each line into a name and a value. The separators come from Contants.CharSplit
     * and are treated as regular expressions by String.split. Only the first two parts of a line
     * are used.
     */
    public static SpannableStringBuilder PlainTextToSpannable(String text) {
        SpannableStringBuilder textResult = null;
        try {
            textResult = new SpannableStringBuilder();
            String[] clusters = text.split(Contants.CharSplit.Cluster);
            // Only text with two or more clusters is parsed. A single cluster is appended
            // unstyled, and text made only of separators splits to an empty array, which yields an
            // empty builder.
            if (clusters.length > 1) {
                for (String cluster : clusters) {
                    String[] stringLines = cluster.split(Contants.CharSplit.Line);
                    if (stringLines.length > 0) {
                        for (String stringLine : stringLines) {
                            String[] wordLines = stringLine.split(Contants.CharSplit.Name);
                            if (wordLines.length > 1) {
                                // Pairs with an empty name or value are dropped, and so is a line
                                // without the name separator or with nothing after it.
                                if (TextUtils.isEmpty(wordLines[0]) || TextUtils.isEmpty(wordLines[1]))
                                    continue;
                                // Each DEFINITION name starts with an extra newline, so every
                                // definition opens a new block.
                                if (wordLines[0].trim().toUpperCase(Locale.ROOT).equals("DEFINITION")) {
                                    textResult.append("\n");
                                }
                                // The bold name keeps its original spacing, while the switch below
                                // matches the trimmed, upper-cased form. Locale.ROOT keeps that
                                // case mapping independent of the device language.
                                SpannableString spannableString = createSpannableByString(new StyleSpan(Typeface.BOLD), false, wordLines[0], false);
                                textResult.append(spannableString);
                                textResult.append(": ");
                                switch (wordLines[0].trim().toUpperCase(Locale.ROOT)) {
                                    case "DEFINITION":
                                        if (!TextUtils.isEmpty(wordLines[1])) {
                                            // Definition values are pink and clickable; the false
                                            // underline flag selects MyClickableSpan, so they are
                                            // drawn without an underline.
                                            SpannableString spannableDefinition = createSpannableByString(new ForegroundColorSpan(Color.parseColor(pink_700)), true, wordLines[1], false);
                                            textResult.append(spannableDefinition);
                                            textResult.append("\n");
                                        }
                                        break;
                                    case "SYNONYMS":
                                        // Each word of the value becomes its own underlined blue
                                        // link.
                                        setLinkText(textResult, wordLines[1]);
                                        textResult.append("\n");
                                        break;
                                    case "HYPONYMS":
                                        setLinkText(textResult, wordLines[1]);
                                        textResult.append("\n");
                                        break;
                                    default:
                                        // Any other name gets an italic, clickable value with no
                                        // underline.
                                        SpannableString spannableSample = createSpannableByString(new StyleSpan(Typeface.ITALIC), true, wordLines[1], false);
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
            // Any failure, including a NullPointerException from null text, discards the partial
            // output and returns null rather than an empty builder.
            textResult = null;
        }

        return textResult;
    }

    /**
     * Every entry starts with a newline, so the result begins with one; each entry shows its bold
     * type, ": " and the pink, clickable meaning. A null or empty list returns an empty builder.
     */
    public static SpannableStringBuilder converterMeanVoc(List<VocabularyMean> vocabularies) {
        SpannableStringBuilder spannableMeans = new SpannableStringBuilder();
        if (vocabularies != null && vocabularies.size() > 0) {
            for (VocabularyMean voc : vocabularies) {
                SpannableString spannableType = createSpannableByString(new StyleSpan(Typeface.BOLD), false, voc.getType(), false);

                spannableMeans.append("\n");
                spannableMeans.append(spannableType);
                spannableMeans.append(": ");

                SpannableString spannableDefinition = createSpannableByString(new ForegroundColorSpan(Color.parseColor(pink_700)), true, voc.getMean(), false);
                spannableMeans.append(spannableDefinition);
            }
        }
        return spannableMeans;
    }

    /**
     * Lists the trimmed antonym of each entry that has one, one per line. The newline is added
     * only once the builder is non-empty, so there is no leading or trailing newline. Entries with
     * empty antonyms are skipped, and the NORMAL style span adds no visible styling.
     */
    public static SpannableStringBuilder converterMeanAntVoc(List<VocabularyMean> vocabularies) {
        SpannableStringBuilder spannableMeans = new SpannableStringBuilder();
        if (vocabularies != null && vocabularies.size() > 0) {
            for (VocabularyMean voc : vocabularies) {
                if (!TextUtils.isEmpty(voc.getAntonym())) {
                    if (!TextUtils.isEmpty(spannableMeans))
                        spannableMeans.append("\n");

                    SpannableString spannableDefinition = createSpannableByString(new StyleSpan(Typeface.NORMAL), false, voc.getAntonym().trim(), false);
                    spannableMeans.append(spannableDefinition);
                }
            }
        }
        return spannableMeans;
    }

    /**
     * Follows the same rules as converterMeanAntVoc, applied to synonyms.
     */
    public static SpannableStringBuilder converterMeanSynVoc(List<VocabularyMean> vocabularies) {
        SpannableStringBuilder spannableMeans = new SpannableStringBuilder();
        if (vocabularies != null && vocabularies.size() > 0) {
            for (VocabularyMean voc : vocabularies) {
                if (!TextUtils.isEmpty(voc.getSynonym())) {
                    if (!TextUtils.isEmpty(spannableMeans))
                        spannableMeans.append("\n");

                    SpannableString spannableDefinition = createSpannableByString(new StyleSpan(Typeface.NORMAL), false, voc.getSynonym().trim(), false);
                    spannableMeans.append(spannableDefinition);
                }
            }
        }
        return spannableMeans;
    }

    /**
     * Appends each non-empty word of text as a trimmed, underlined, clickable blue link followed
     * by ", ". That includes the last word, so the caller's newline comes after a trailing comma.
     */
    private static void setLinkText(SpannableStringBuilder textResult, String text) {
        if (!TextUtils.isEmpty(text)) {
            String[] words = text.split(Contants.CharSplit.A_Word);
            if (words.length > 0) {
                for (String word : words) {
                    if (!TextUtils.isEmpty(word)) {
                        SpannableString spannableDefinition = createSpannableByString(new ForegroundColorSpan(Color.BLUE), true, word.trim(), true);
                        textResult.append(spannableDefinition);
                        textResult.append(", ");
                    }
                }
            }
        }
    }

    /**
     * Wraps text in one styling span over its full length. When isClickSpan is set, it also adds a
     * clickable span that sends the text to myOnClick. underlineText then chooses between the
     * ClickableSpan from onClickSpanText, which keeps Android's default underlined link look, and
     * MyClickableSpan, which removes the underline. underlineText has no effect when isClickSpan
     * is false.
     */
    private static SpannableString createSpannableByString(Object styleSpan, boolean isClickSpan, String text, boolean underlineText) {
        SpannableString spannableString = new SpannableString(text);
        if (isClickSpan) {
            if (underlineText) {
                spannableString.setSpan(onClickSpanText(spannableString.toString()), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                spannableString.setSpan(new MyClickableSpan(spannableString.toString()), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // SPAN_EXCLUSIVE_EXCLUSIVE stops the spans from spreading onto text appended next to
            // this string in the builder.
            spannableString.setSpan(styleSpan, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            spannableString.setSpan(styleSpan, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    /**
     * Element version of createSpannableByString: it uses the element's combined text, returns
     * null for a null element or empty text, and uses the underlined ClickableSpan whenever
     * clickable.
     */
    private static SpannableString createSpannableString(Object styleSpan, boolean isClickSpan, Element element) {
        SpannableString spannableString = null;
        if (element != null && element.text().length() > 0) {
            spannableString = new SpannableString(element.text());
            if (isClickSpan) {
                spannableString.setSpan(onClickSpanText(spannableString.toString()), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            spannableString.setSpan(styleSpan, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    /**
     * The listener is read only when the span is tapped, and a null listener makes the tap do
     * nothing.
     */
    private static ClickableSpan onClickSpanText(final String text) {
        return new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (myOnClick != null)
                    myOnClick.onClickText(text);
            }
        };
    }

    /**
     * Returns arg2 only when arg1 is null; callers use it so that an element rendering to null
     * appends an empty string.
     */
    public static <T> T or(T arg1, T arg2) {
        return arg1 == null ? arg2 : arg1;
    }

    /**
     * Clickable span that reports its text to myOnClick but is drawn without an underline.
     */
    static class MyClickableSpan extends ClickableSpan {
        String clicked;

        public MyClickableSpan(String string) {
            clicked = string;
        }

        @Override
        public void onClick(View tv) {
            // There is no null check here, unlike the span from onClickSpanText, so a
            // TextConverter must have been constructed before such a span is tapped.
            myOnClick.onClickText(clicked);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Does not call super, so the default link color is not applied either, and the text
            // keeps the color from its styling span.
            ds.setUnderlineText(false);
        }
    }

    /**
     * Lower-case tag names matched by the switch in setSpannableStringBuilder and by the ul check.
     */
    private static class HtmlTagName {
        private static final String A = "a";
        private static final String Span = "span";
        private static final String Div = "div";
        private static final String Ul = "ul";
        private static final String Li = "li";
    }

    /**
     * Class values that are matched either as a whole class attribute through className(), or as
     * one class among several through getElementsByClass and the title selector.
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
