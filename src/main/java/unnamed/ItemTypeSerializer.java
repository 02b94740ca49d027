/*
 * Converts a union of seventeen item kinds to and from JSON by handing each kind to its own
 * template parser, fetched with getValue from a provider field of ComponentProvider. When
 * serializing, the value's runtime class picks the parser, which returns the JSON object directly.
 * When deserializing, the type string is read and looked up among the context's stored templates.
 * If a union template is found, its kind replaces that string and its inner value becomes the
 * parent, and the parser's result is wrapped in the matching union subclass. Both directions throw
 * on an unsupported kind rather than returning null.
 */
package unnamed;

import com.yandex.div.data.EntityTemplate;
import com.yandex.div.internal.parser.JsonPropertyParser;
import com.yandex.div.json.ParsingExceptionKt;
import com.yandex.div.serialization.Deserializer;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.Serializer;

import kotlin.NoWhenBranchMatchedException;

import org.json.JSONException;
import org.json.JSONObject;

public final class ItemTypeSerializer implements Serializer, Deserializer {
    /**
     * Holds one provider per kind, and each parser is fetched through getValue at the point of use
     * rather than stored here.
     */
    public final ComponentProvider providers;

    public ItemTypeSerializer(ComponentProvider providers) {
        super();
        this.providers = providers;
    }

    /**
     * Tests instanceof against each kind in turn and returns the JSON for the first match. The
     * parser receives the wrapped inner template, not the union wrapper.
     */
    public final JSONObject serializeItem(ParsingContext context, ValueUnion value) {
        boolean isImage = value instanceof ImageItem;
        // Only the matched kind's provider has getValue called.
        ComponentProvider reference = this.providers;
        if (isImage) {
            return ((ImageTemplateParser) reference.imageItemProvider.getValue()).serializeTemplate(context, ((ImageItem) value).value);
        }
        if (value instanceof ItemHolder) {
            // ItemHolder is the gif kind and carries its template in target instead of value.
            return ((GifTemplateParser) reference.gifItemProvider.getValue()).serializeTemplate(context, ((ItemHolder) value).target);
        }
        if (value instanceof TextItem) {
            return ((TextTemplateParser) reference.textItemProvider.getValue()).serializeTemplate(context, ((TextItem) value).value);
        }
        if (value instanceof SeparatorItem) {
            return ((SeparatorTemplateParser) reference.separatorItemProvider.getValue()).serializeTemplate(context, ((SeparatorItem) value).value);
        }
        if (value instanceof ContainerItem) {
            return ((ContainerTemplateParser) reference.containerItemProvider.getValue()).serializeTemplate(context, ((ContainerItem) value).value);
        }
        if (value instanceof GridItem) {
            return ((GridTemplateParser) reference.gridItemProvider.getValue()).serializeTemplate(context, ((GridItem) value).value);
        }
        if (value instanceof ContextHolder) {
            // ContextHolder is the gallery kind; its field named context holds the gallery
            // template and has nothing to do with the ParsingContext argument.
            return ((GalleryTemplateParser) reference.galleryItemProvider.getValue()).serializeTemplate(context, ((ContextHolder) value).context);
        }
        if (value instanceof PagerItem) {
            return ((PagerTemplateParser) reference.pagerItemProvider.getValue()).serializeTemplate(context, ((PagerItem) value).value);
        }
        if (value instanceof TabsItem) {
            return ((TabsTemplateParser) reference.tabsItemProvider.getValue()).serializeTemplate(context, ((TabsItem) value).value);
        }
        if (value instanceof StateItem) {
            return ((StateTemplateParser) reference.stateItemProvider.getValue()).serializeTemplate(context, ((StateItem) value).value);
        }
        if (value instanceof ValueHolder2) {
            // ValueHolder2 is the custom kind.
            return ((CustomTemplateParser) reference.customItemProvider.getValue()).serializeTemplate(context, ((ValueHolder2) value).value);
        }
        if (value instanceof IndicatorItem) {
            return ((IndicatorTemplateParser) reference.indicatorItemProvider.getValue()).serializeTemplate(context, ((IndicatorItem) value).value);
        }
        if (value instanceof SliderItem) {
            return ((SliderTemplateParser) reference.sliderItemProvider.getValue()).serializeTemplate(context, ((SliderItem) value).value);
        }
        if (value instanceof SwitchItem) {
            return ((SwitchTemplateParser) reference.switchItemProvider.getValue()).serializeTemplate(context, ((SwitchItem) value).value);
        }
        if (value instanceof InputItem) {
            return ((InputTemplateParser) reference.inputItemProvider.getValue()).serializeTemplate(context, ((InputItem) value).value);
        }
        if (value instanceof SelectItem) {
            return ((SelectTemplateParser) reference.selectItemProvider.getValue()).serializeTemplate(context, ((SelectItem) value).value);
        }
        if (value instanceof VideoItem) {
            return ((VideoTemplateParser) reference.videoItemProvider.getValue()).serializeTemplate(context, ((VideoItem) value).value);
        }
        // Reached when no kind matches, including a null value, since instanceof is false for
        // null.
        throw new NoWhenBranchMatchedException();
    }

    @Override
    public final Object serialize(ParsingContext context, Object obj) {
        // Unchecked cast: a non-ValueUnion argument throws ClassCastException before any dispatch.
        return serializeItem(context, (ValueUnion) obj);
    }

    /**
     * Example: JSON with type text and no stored template named text yields a TextItem parsed with
     * a null parent. If the type instead names a stored template that is a ContainerItem, the
     * container parser runs with that template's inner value as parent, whatever the string said.
     */
    public final ValueUnion deserializeItem(ParsingContext context, JSONObject obj) throws JSONException {
        // The type string is used twice: first as a key into the context's stored templates, then,
        // if no union template is found, as the kind name itself.
        String templateId = JsonPropertyParser.readString(context, obj, "type");
        // The lookup happens even for ordinary kind names, so a stored template whose ID is, say,
        // text takes over that name.
        EntityTemplate value = context.getTemplates().get(templateId);
        // A stored template of any other class is ignored, which leaves val null and the raw
        // string in effect.
        ValueUnion val = value instanceof ValueUnion ? (ValueUnion) value : null;
        // iterator holds the kind name used by the switch below; it is not an Iterator.
        String iterator = templateId;
        // A known template overrides the type name read from the JSON
        if (val != null) {
            // These tests run in the same order as in serializeItem. Each name assigned must equal
            // a case label below, since a misspelling would send a valid template to the
            // type-mismatch error.
            if (val instanceof ImageItem) {
                iterator = "image";
            } else if (val instanceof ItemHolder) {
                iterator = "gif";
            } else if (val instanceof TextItem) {
                iterator = "text";
            } else if (val instanceof SeparatorItem) {
                iterator = "separator";
            } else if (val instanceof ContainerItem) {
                iterator = "container";
            } else if (val instanceof GridItem) {
                iterator = "grid";
            } else if (val instanceof ContextHolder) {
                iterator = "gallery";
            } else if (val instanceof PagerItem) {
                iterator = "pager";
            } else if (val instanceof TabsItem) {
                iterator = "tabs";
            } else if (val instanceof StateItem) {
                iterator = "state";
            } else if (val instanceof ValueHolder2) {
                iterator = "custom";
            } else if (val instanceof IndicatorItem) {
                iterator = "indicator";
            } else if (val instanceof SliderItem) {
                iterator = "slider";
            } else if (val instanceof SwitchItem) {
                iterator = "switch";
            } else if (val instanceof InputItem) {
                iterator = "input";
            } else if (val instanceof SelectItem) {
                iterator = "select";
            } else {
                // A union template whose class is outside the listed kinds fails here instead of
                // falling back to the JSON string.
                if (!(val instanceof VideoItem)) {
                    throw new NoWhenBranchMatchedException();
                }
                iterator = "video";
            }
        }
        // reference is shared by every case, and only the chosen kind's parser is fetched.
        ComponentProvider reference = this.providers;
        // Stays null when no template matched, so the parser gets no parent and reads everything
        // from the JSON.
        Object parentTemplate = null;
        // Dispatches on String.hashCode to reach one candidate case. The equals test inside that
        // case confirms the exact name, and a failed equals breaks out to the error at the end.
        switch (iterator.hashCode()) {
            case -1349088399: {
                if (iterator.equals("custom")) {
                    // Every case follows one pattern: fetch the kind's parser, take the stored
                    // template's inner value as parent when val exists, cast it to the kind's
                    // template type, parse, and wrap the result in the kind's union class.
                    CustomTemplateParser parser = (CustomTemplateParser) reference.customItemProvider.getValue();
                    if (val != null) {
                        // val can be non-null here only if it is a ValueHolder2, because a stored
                        // template forces iterator to its own kind.
                        parentTemplate = val.getValue();
                    }
                    // Custom results are wrapped in ValueHolder2, the class serializeItem tests
                    // for custom.
                    return new ValueHolder2(parser.deserializeTemplate(context, (CustomTemplate) parentTemplate, obj));
                }
                break;
            }
            case -906021636: {
                if (iterator.equals("select")) {
                    SelectTemplateParser parser = (SelectTemplateParser) reference.selectItemProvider.getValue();
                    if (val != null) {
                        parentTemplate = val.getValue();
                    }
                    return new SelectItem(parser.deserializeTemplate(context, (SelectTemplate) parentTemplate, obj));
                }
                break;
            }
            case -899647263: {
                if (iterator.equals("slider")) {
                    SliderTemplateParser parser = (SliderTemplateParser) reference.sliderItemProvider.getValue();
                    if (val != null) {
                        parentTemplate = val.getValue();
                    }
                    return new SliderItem(parser.deserializeTemplate(context, (SliderTemplate) parentTemplate, obj));
                }
                break;
            }
            case -889473228: {
                if (iterator.equals("switch")) {
                    SwitchTemplateParser parser = (SwitchTemplateParser) reference.switchItemProvider.getValue();
                    if (val != null) {
                        parentTemplate = val.getValue();
                    }
                    return new SwitchItem(parser.deserializeTemplate(context, (SwitchTemplate) parentTemplate, obj));
                }
                break;
            }
            case -711999985: {
                if (iterator.equals("indicator")) {
                    IndicatorTemplateParser parser = (IndicatorTemplateParser) reference.indicatorItemProvider.getValue();
                    if (val != null) {
                        parentTemplate = val.getValue();
                    }
                    return new IndicatorItem(parser.deserializeTemplate(context, (IndicatorTemplate) parentTemplate, obj));
                }
                break;
            }
            case -410956671: {
                if (iterator.equals("container")) {
                    ContainerTemplateParser parser = (ContainerTemplateParser) reference.containerItemProvider.getValue();
                    if (val != null) {
                        parentTemplate = val.getValue();
                    }
                    return new ContainerItem(parser.deserializeTemplate(context, (ContainerTemplate) parentTemplate, obj));
                }
                break;
            }
            case -196315310: {
                if (iterator.equals("gallery")) {
                    GalleryTemplateParser parser = (GalleryTemplateParser) reference.galleryItemProvider.getValue();
                    if (val != null) {
                        parentTemplate = val.getValue();
                    }
                    // Gallery results are wrapped in ContextHolder, the class serializeItem sends
                    // to the gallery parser.
                    return new ContextHolder(parser.deserializeTemplate(context, (GalleryTemplate) parentTemplate, obj));
                }
                break;
            }
            case 102340: {
                if (iterator.equals("gif")) {
                    GifTemplateParser parser = (GifTemplateParser) reference.gifItemProvider.getValue();
                    if (val != null) {
                        parentTemplate = val.getValue();
                    }
                    // Gif results are wrapped in ItemHolder, whose target field serializeItem
                    // reads back.
                    return new ItemHolder(parser.deserializeTemplate(context, (GifTemplate) parentTemplate, obj));
                }
                break;
            }
            case 3181382: {
                if (iterator.equals("grid")) {
                    GridTemplateParser parser = (GridTemplateParser) reference.gridItemProvider.getValue();
                    if (val != null) {
                        parentTemplate = val.getValue();
                    }
                    return new GridItem(parser.deserializeTemplate(context, (GridTemplate) parentTemplate, obj));
                }
                break;
            }
            case 3552126: {
                if (iterator.equals("tabs")) {
                    TabsTemplateParser parser = (TabsTemplateParser) reference.tabsItemProvider.getValue();
                    if (val != null) {
                        parentTemplate = val.getValue();
                    }
                    return new TabsItem(parser.deserializeTemplate(context, (TabsTemplate) parentTemplate, obj));
                }
                break;
            }
            case 3556653: {
                if (iterator.equals("text")) {
                    TextTemplateParser parser = (TextTemplateParser) reference.textItemProvider.getValue();
                    if (val != null) {
                        parentTemplate = val.getValue();
                    }
                    return new TextItem(parser.deserializeTemplate(context, (TextTemplate) parentTemplate, obj));
                }
                break;
            }
            case 100313435: {
                if (iterator.equals("image")) {
                    ImageTemplateParser parser = (ImageTemplateParser) reference.imageItemProvider.getValue();
                    if (val != null) {
                        parentTemplate = val.getValue();
                    }
                    return new ImageItem(parser.deserializeTemplate(context, (ImageTemplate) parentTemplate, obj));
                }
                break;
            }
            case 100358090: {
                if (iterator.equals("input")) {
                    InputTemplateParser parser = (InputTemplateParser) reference.inputItemProvider.getValue();
                    if (val != null) {
                        parentTemplate = val.getValue();
                    }
                    return new InputItem(parser.deserializeTemplate(context, (InputTemplate) parentTemplate, obj));
                }
                break;
            }
            case 106426307: {
                if (iterator.equals("pager")) {
                    PagerTemplateParser parser = (PagerTemplateParser) reference.pagerItemProvider.getValue();
                    if (val != null) {
                        parentTemplate = val.getValue();
                    }
                    return new PagerItem(parser.deserializeTemplate(context, (PagerTemplate) parentTemplate, obj));
                }
                break;
            }
            case 109757585: {
                if (iterator.equals("state")) {
                    StateTemplateParser parser = (StateTemplateParser) reference.stateItemProvider.getValue();
                    if (val != null) {
                        parentTemplate = val.getValue();
                    }
                    return new StateItem(parser.deserializeTemplate(context, (StateTemplate) parentTemplate, obj));
                }
                break;
            }
            case 112202875: {
                if (iterator.equals("video")) {
                    VideoTemplateParser parser = (VideoTemplateParser) reference.videoItemProvider.getValue();
                    if (val != null) {
                        parentTemplate = val.getValue();
                    }
                    // Video is the only kind mapped through the final else above, so a stored
                    // VideoItem lands here.
                    return new VideoItem(parser.deserializeTemplate(context, (VideoTemplate) parentTemplate, obj));
                }
                break;
            }
            case 1732829925: {
                if (iterator.equals("separator")) {
                    SeparatorTemplateParser parser = (SeparatorTemplateParser) reference.separatorItemProvider.getValue();
                    if (val != null) {
                        parentTemplate = val.getValue();
                    }
                    return new SeparatorItem(parser.deserializeTemplate(context, (SeparatorTemplate) parentTemplate, obj));
                }
                break;
            }
        }
        // A stored template always produces one of the listed names, so this is reached only when
        // no union template matched and the raw type string names no kind, for example type xyz.
        // The kind string goes into the mismatch report.
        throw ParsingExceptionKt.typeMismatch(obj, "type", iterator);
    }

    @Override
    public final Object deserialize_2(ParsingContext context, Object obj) throws JSONException {
        // Unchecked cast: anything other than a JSONObject throws ClassCastException.
        return deserializeItem(context, (JSONObject) obj);
    }
}
